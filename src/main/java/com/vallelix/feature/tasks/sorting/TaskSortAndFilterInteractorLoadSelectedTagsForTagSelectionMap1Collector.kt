package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

// Picks the criteria of the action's collection type out of all stored criteria.
internal class TaskSortAndFilterInteractorLoadSelectedTagsForTagSelectionMap1Collector<T>(
    private val downstream: FlowCollector<Any?>,
    private val action: TaskSortAndFilterAction.OpenTagSelection
) : FlowCollector<T> {
    /**
     * Each upstream value is cast to AllTaskSortAndFilterCriteria, so any other type throws
     * ClassCastException and ends the collection.
     */
    override suspend fun emit(value: T) {
        val criteria = (value as com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria).getByType(action.collectionType)
        downstream.emit(criteria)
    }
}
