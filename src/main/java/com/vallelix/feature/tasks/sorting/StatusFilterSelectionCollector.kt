/*
 * For each upstream value, picks the criteria for the status action's collection type with
 * getByType and emits them downstream.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import kotlinx.coroutines.flow.FlowCollector

class StatusFilterSelectionCollector<T>(
    private val collector: FlowCollector<TaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewStatusFilterSelection,
) : FlowCollector<T>  {
    /**
     * T is unchecked, so any value that is not AllTaskSortAndFilterCriteria makes the cast throw
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        val criteria = (value as AllTaskSortAndFilterCriteria).getByType(action.collectionType)
        val newCriteria = criteria
        collector.emit(newCriteria)
    }

}
