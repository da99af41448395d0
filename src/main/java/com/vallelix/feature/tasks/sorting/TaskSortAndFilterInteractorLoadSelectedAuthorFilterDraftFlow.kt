/*
 * Cold flow over the selected criteria: each collect subscribes upstream through a fresh draft
 * collector, which maps every criteria value to an open-author-filter result using either draft or
 * stored authors, as the action chooses.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskSortAndFilterInteractorLoadSelectedAuthorFilterDraftFlow(
        private val upstream: Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
        private val action: TaskSortAndFilterAction.OpenAuthorFilterScreen,
        private val interactor: TaskSortAndFilterInteractor
) : Flow<TaskSortAndFilterResult> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterResult>) {
        val v = TaskSortAndFilterInteractorLoadSelectedAuthorFilterDraftCollector(collector, action, interactor)
        upstream.collect(v)
    }
}
