/*
 * Turns a flow of criteria for all collection types into a flow of the criteria for the one
 * collection type named by the due-date action. Collection is cold: each collect call subscribes
 * upstream anew through DueDateFilterSelectionCollector.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DueDateFilterSelectionFlow(
    private val upstream: Flow<AllTaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewDueDateFilterSelection,
) : Flow<TaskSortAndFilterCriteria> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterCriteria>) {
        upstream.collect(DueDateFilterSelectionCollector(collector, action))
    }

}
