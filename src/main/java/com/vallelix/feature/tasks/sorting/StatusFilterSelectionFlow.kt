/*
 * Turns a flow of criteria for all collection types into a flow of the criteria for the status
 * action's collection type. Collection is cold: each collect call subscribes upstream anew through
 * StatusFilterSelectionCollector, with one downstream emission per upstream value.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusFilterSelectionFlow(
    private val upstream: Flow<AllTaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewStatusFilterSelection,
    ) : Flow<TaskSortAndFilterCriteria> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterCriteria>) {
        upstream
            .collect(StatusFilterSelectionCollector(collector, action))
    }
}
