/*
 * Maps each upstream AllTaskSortAndFilterCriteria to the criteria for the subscribed collection
 * type; any other value type fails the cast with ClassCastException.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class SubscribeToOptionsMapCollector<T>(
    private val collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
    private val options: TaskSortAndFilterAction.SubscribeToOptions
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            (value as TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria).getByType(options.collectionType)
        )
    }
}
