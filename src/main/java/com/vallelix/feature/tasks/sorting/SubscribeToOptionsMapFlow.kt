/*
 * Narrows an untyped upstream flow to one collection type's criteria: each collect call collects
 * the upstream through SubscribeToOptionsMapCollector, emitting one result per upstream value, in
 * order.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToOptionsMapFlow(
    private val flow: Flow<Any?>,
    private val options: TaskSortAndFilterAction.SubscribeToOptions
) : Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>) {
        return flow.collect(
            SubscribeToOptionsMapCollector(
                collector,
                options
            )
        )
    }
}
