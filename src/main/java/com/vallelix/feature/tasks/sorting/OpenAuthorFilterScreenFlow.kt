/*
 * Handles the open-author-filter-screen action by returning the flow from the interactor's
 * loadSelectedAuthorFilter, which receives the action unchanged and emits the mutations.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class OpenAuthorFilterScreenFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.OpenAuthorFilterScreen): Flow<TaskSortAndFilterMutation> {
        return interactor.loadSelectedAuthorFilter(action)
    }
}
