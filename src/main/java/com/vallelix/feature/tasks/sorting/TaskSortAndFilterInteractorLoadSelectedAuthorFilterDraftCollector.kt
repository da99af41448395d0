/*
 * Final step of the author filter chain: it turns each selected criteria set into an
 * open-author-filter result carrying an author id list.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class TaskSortAndFilterInteractorLoadSelectedAuthorFilterDraftCollector(
        private val downstream: FlowCollector<TaskSortAndFilterResult>,
        private val action: TaskSortAndFilterAction.OpenAuthorFilterScreen,
        private val interactor: TaskSortAndFilterInteractor
) : FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> {
    /**
     * With useDraftCriteria set, the upstream value only triggers the emission, and the draft is
     * read from the interactor each time.
     */
    override suspend fun emit(value: TaskSortAndFilterRepository.TaskSortAndFilterCriteria) {
        // Draft criteria take precedence over the stored ones when the action asks for them
        val result = TaskSortAndFilterResult.OpenAuthorFilter(if (action.useDraftCriteria) interactor.draftCriteria.value.filters.authorsEidsList else value.filters.authorsEidsList)
        downstream.emit(result)
    }
}
