/*
 * Narrows each upstream all-criteria value to the criteria for the action's collection type; a
 * null value throws NullPointerException instead of emitting.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class NewTagSelectionFirstMapCollector<T: TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria?>(
    private val downstream: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria?>,
    private val action: TaskSortAndFilterAction.NewTagSelection
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        downstream.emit(value!!.getByType(action.collectionType))
    }
}
