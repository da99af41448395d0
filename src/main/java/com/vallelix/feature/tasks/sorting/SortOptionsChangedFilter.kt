/*
 * Passes on only the SortOptionsChanged actions from an upstream action flow, using
 * SortOptionsChangedFilterCollector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SortOptionsChangedFilter(
    private val upstream: Flow<TaskSortAndFilterAction>
) : Flow<TaskSortAndFilterAction.SortOptionsChanged> {

    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterAction.SortOptionsChanged>) {
        // Every collect call runs upstream anew and suspends until upstream completes, one run per
        // collector.
        upstream.collect(
            SortOptionsChangedFilterCollector(
                collector = collector
            )
        )
    }
}
