/*
 * Defines a closed set of task-list action values; being sealed, a when over TasksAction can cover
 * every subtype without an else branch.
 */
package com.vallelix.viewmodel.tasks

sealed class TasksAction {
    data class SubscribeToData(val networkEid: String) : TasksAction()

    data class LoadMyTasksData(
        val networkEid: String,
        val isRefreshing: Boolean,
    ) : TasksAction()

    data class LoadOtherTasksData(
        val networkEid: String,
        val isRefreshing: Boolean,
    ) : TasksAction()

    data class UpdateStatus(
        val networkEid: String,
        val taskEid: String,
        val isCompleted: Boolean,
    ) : TasksAction()

    /**
     * These two carry no fields, so each is one shared instance.
     */
    object ShowCompletedTasks : TasksAction()

    object HideCompletedTasks : TasksAction()
}
