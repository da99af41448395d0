/*
 * A sealed set of Action values for the task detail screen. Every one of them carries the network
 * eid and task eid it applies to, so a handler can match on the type and address one task without
 * other state.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.viewmodel.rx.Action

/**
 * Actions of the task detail screen. isRefreshing tells a pull-to-refresh apart from the first
 * load.
 */
sealed class TasksDetailAction : Action {
    data class SubscribeToDetailData(
        val networkEid: String,
        val taskEid: String,
        val isFromMyTasks: Boolean,
    ) : TasksDetailAction()

    data class LoadDetailData(
        val networkEid: String,
        val taskEid: String,
        val isRefreshing: Boolean,
    ) : TasksDetailAction()

    data class UpdateStatus(
        val networkEid: String,
        val taskEid: String,
        val isDone: Boolean,
    ) : TasksDetailAction()

    data class DeleteTask(val networkEid: String, val taskEid: String) : TasksDetailAction()

    data class UndoTaskDuplication(val networkEid: String, val taskEid: String) : TasksDetailAction()
}
