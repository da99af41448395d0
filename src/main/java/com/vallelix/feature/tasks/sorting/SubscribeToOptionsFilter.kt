/*
 * Passes on only the SubscribeToOptions actions from an upstream action flow, using
 * SubscribeToOptionsFilterCollector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToOptionsFilter(
    private val upstream: Flow<TaskSortAndFilterAction>
) : Flow<TaskSortAndFilterAction.SubscribeToOptions> {

    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterAction.SubscribeToOptions>) {
        // Every collect call runs upstream anew and suspends until upstream completes, one run per
        // collector.
        upstream.collect(
            SubscribeToOptionsFilterCollector(
                collector = collector
            )
        )
    }
}
