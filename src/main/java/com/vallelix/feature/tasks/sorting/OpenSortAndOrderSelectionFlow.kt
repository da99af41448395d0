/*
 * Handles the open-sort-and-order-selection action by returning the flow from the interactor's
 * loadSortAndOrderFilter, which receives the action unchanged and emits the mutations.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class OpenSortAndOrderSelectionFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.OpenSortAndOrderSelection): Flow<TaskSortAndFilterMutation> {
        return interactor.loadSortAndOrderFilter(action)
    }
}
