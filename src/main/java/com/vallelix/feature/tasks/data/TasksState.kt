/*
 * Immutable state for a tasks screen, holding a separate collection state for each of the two task
 * lists plus badge and total counts, the selected collection type, and OneShot-wrapped events for
 * errors, option changes, completion and deletion.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each construction, including every copy(), evaluates the delegate expression again, so each
 * instance gets its own new UiStateWithIdDelegate.
 */
data class TasksState(
    val myTasksState: TasksCollectionState,
    val otherTasksState: TasksCollectionState,
    val error: OneShot<Throwable>,
    val sortAndFilterOptionsChanged: OneShot<Unit>,
    val badgeCount: Int,
    val myTasksTotalCount: Int,
    val otherTasksTotalCount: Int,
    val taskCompleted: OneShot<String>,
    val taskDeleted: OneShot<TaskDeleted>,
    val taskCollectionType: TasksListFragment.TasksCollectionType
) : UiStateWithId by UiStateWithIdDelegate() {

    /**
     * Paging and loading flags are kept per list, so each list updates on its own.
     */
    data class TasksCollectionState(
        val items: List<TaskUiModel>,
        val isLoading: Boolean,
        val isRefreshing: Boolean,
        val resetScrollPosition: OneShot<Unit>,
        val areTasksEmpty: Boolean,
        val isLastPage: Boolean
    )

    /**
     * Carries both eid and title of a deleted task in one event.
     */
    data class TaskDeleted(val taskEid: String, val taskTitle: String)
}
