package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

// Picks the criteria of the action's collection type out of all stored criteria.
internal class TaskSortAndFilterInteractorLoadSelectedTaskStatusFilterMap1Collector<T>(
    private val downstream: FlowCollector<Any?>,
    private val action: TaskSortAndFilterAction.OpenTaskStatusFilterScreen
) : FlowCollector<T> {
    /**
     * A non AllTaskSortAndFilterCriteria value fails the cast here and aborts the flow.
     */
    override suspend fun emit(value: T) {
        val criteria = (value as com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria).getByType(action.collectionType)
        downstream.emit(criteria)
    }
}
