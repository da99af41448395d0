/*
 * Handles the open-due-date-filter-selection action by returning the flow from the interactor's
 * loadSelectedDueDateFilters, which receives the action unchanged and emits the mutations.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class OpenDueDateFilterSelectionFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.OpenDueDateFilterSelection): Flow<TaskSortAndFilterMutation> {
        return interactor.loadSelectedDueDateFilters(action)
    }
}
