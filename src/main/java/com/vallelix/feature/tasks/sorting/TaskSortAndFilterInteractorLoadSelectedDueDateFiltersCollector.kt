/*
 * Collector for the due date filter action that replaces each emission of all stored criteria with
 * the set for the action's collection type and forwards it downstream.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class TaskSortAndFilterInteractorLoadSelectedDueDateFiltersCollector(
        private val downstream: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
        private val action: TaskSortAndFilterAction.OpenDueDateFilterSelection
) : FlowCollector<TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria> {
    override suspend fun emit(value: TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria) {
        val result = value.getByType(action.collectionType)
        downstream.emit(result)
    }
}
