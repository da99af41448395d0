/*
 * Declares the tasks actions as a sealed hierarchy of Action values, whose data classes carry the
 * network id and, where needed, a task id, completion flag, refresh flag or paging offset.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.viewmodel.rx.Action

sealed class TasksAction : Action {
    /**
     * Implements Action directly rather than TasksAction, so an exhaustive when over TasksAction
     * does not include it.
     */
    data class SelectTaskCollection(val taskCollectionType: TasksListFragment.TasksCollectionType) : Action
    data class SubscribeToEmitter(val networkEid: String) : TasksAction()
    data class SubscribeToData(val networkEid: String) : TasksAction()
    /**
     * My and other task loads carry identical fields; only the class tells handlers which list to
     * load.
     */
    data class LoadMyTasksData(val networkEid: String, val isRefreshing: Boolean, val offset: Int) : TasksAction()
    data class LoadOtherTasksData(val networkEid: String, val isRefreshing: Boolean, val offset: Int) : TasksAction()
    data class UpdateStatus(val networkEid: String, val taskEid: String, val isCompleted: Boolean) : TasksAction()
    data class DeleteMyTask(val networkEid: String, val taskEid: String) : TasksAction()
    data class DeleteOtherTask(val networkEid: String, val taskEid: String) : TasksAction()
    data class UndoDeleteTask(val networkEid: String, val taskEid: String) : TasksAction()
    data class UndoTaskDuplication(val networkEid: String, val taskEid: String) : TasksAction()
    data class SubscribeToSortFilterOptions(val networkEid: String) : TasksAction()
    /**
     * These two carry no network id or payload, so every instance of each is equal.
     */
    data object HideCompletedTasks : TasksAction()
    data object ShowCompletedTasks : TasksAction()
}
