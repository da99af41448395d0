/*
 * Cold flow that narrows all stored criteria to the due date action's collection type; each
 * collect subscribes upstream through a new collector, so nothing is read until collection starts.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskSortAndFilterInteractorLoadSelectedDueDateFiltersFlow(
        private val upstream: Flow<TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria>,
        private val action: TaskSortAndFilterAction.OpenDueDateFilterSelection
) : Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>) {
        val v = TaskSortAndFilterInteractorLoadSelectedDueDateFiltersCollector(collector, action)
        upstream.collect(v)
    }
}
