/*
 * Exposes an upstream all-criteria flow as a flow of per-collection criteria: each collect wraps
 * the collector in NewTagSelectionFirstMapCollector, which picks the entry matching the action's
 * collection type.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewTagSelectionFirstMapFlow<T: TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria?>(
    private val flow: Flow<T?>,
    private val action: TaskSortAndFilterAction.NewTagSelection
) : Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria?> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria?>) {
        flow.collect(NewTagSelectionFirstMapCollector(
            collector, action))
    }
}
