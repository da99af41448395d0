/*
 * Selects the criteria for the action's collection type from all stored criteria, then emits their
 * sort field and order as an OpenSortAndOrderSelection result.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class TaskSortAndFilterInteractorLoadSortAndOrderFilterMap1Collector<T>(
    private val downstream: FlowCollector<Any?>,
    private val action: TaskSortAndFilterAction.OpenSortAndOrderSelection
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any upstream value that is not an AllTaskSortAndFilterCriteria fails this cast and
        // throws.
        val criteria = (value as com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria).getByType(action.collectionType)
        val openSortAndOrderSelection = TaskSortAndFilterResult.OpenSortAndOrderSelection(
            criteria.sortBy,
            criteria.order
        )
        downstream.emit(openSortAndOrderSelection)
    }
}
