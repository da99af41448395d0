/*
 * Handles the open-task-status-filter-screen action by returning the flow from the interactor's
 * loadSelectedTaskStatusFilter, which receives the action unchanged and emits the mutations.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class OpenTaskStatusFilterScreenFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.OpenTaskStatusFilterScreen): Flow<TaskSortAndFilterMutation> {
        return interactor.loadSelectedTaskStatusFilter(action)
    }
}
