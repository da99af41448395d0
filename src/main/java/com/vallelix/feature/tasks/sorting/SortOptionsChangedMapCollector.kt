/*
 * Narrows each upstream value to the criteria for the action's collection type and passes it
 * downstream; any value that isn't AllTaskSortAndFilterCriteria throws ClassCastException.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class SortOptionsChangedMapCollector<T>(
    private val collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.SortOptionsChanged
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria).getByType(action.collectionType)
        )
    }
}
