/*
 * Wraps a flow of aggregate criteria as a flow of per-collection criteria. Each collection
 * collects the upstream through a NewAssigneeSelectionFirstMapCollector, so values are mapped
 * lazily, one for each upstream emission, and only while collected.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewAssigneeSelectionFirstMapFlow(
    private val flow: Flow<TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewAssigneeSelection,
) : Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>) {
        flow.collect(
            NewAssigneeSelectionFirstMapCollector(
                collector = collector,
                action = action,
            ),
        )
    }
}
