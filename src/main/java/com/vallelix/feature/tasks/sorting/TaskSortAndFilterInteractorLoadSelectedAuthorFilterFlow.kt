/*
 * Scopes all stored criteria down to one collection type for the author filter screen, and its
 * output type matches the upstream that the author filter draft flow takes.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Picks the criteria of the action's collection type from all stored criteria
class TaskSortAndFilterInteractorLoadSelectedAuthorFilterFlow(private val upstream: Flow<TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria>,
                                                              private val action: TaskSortAndFilterAction.OpenAuthorFilterScreen) : Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> {
    /**
     * A new collector is built for each collect call, so separate subscribers share no collector
     * state.
     */
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>) {
        val v = TaskSortAndFilterInteractorLoadSelectedAuthorFilterCollector(collector, action)
        upstream.collect(v)
    }
}
