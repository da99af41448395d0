/*
 * Collector that narrows each emission of all stored criteria to the set for the author filter
 * action's collection type and passes it downstream.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class TaskSortAndFilterInteractorLoadSelectedAuthorFilterCollector(private val downstream: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
                                                                   private val action: TaskSortAndFilterAction.OpenAuthorFilterScreen) : FlowCollector<TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria> {
    override suspend fun emit(value: TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria) {
        // The lookup runs once per emission, so later criteria updates also reach downstream.
        val result = value.getByType(action.collectionType)
        downstream.emit(result)
    }
}
