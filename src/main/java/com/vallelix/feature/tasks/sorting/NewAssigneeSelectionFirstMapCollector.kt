/*
 * Turns each upstream aggregate of sort-and-filter criteria into the criteria for the action's
 * collection type, which it emits downstream.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class NewAssigneeSelectionFirstMapCollector<T>(
    private val collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewAssigneeSelection,
) : FlowCollector<T> {
    /**
     * A value of any other type fails the cast with ClassCastException.
     */
    override suspend fun emit(value: T) = collector.emit(
        (value as TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria).getByType(
            action.collectionType,
        ),
    )
}
