/*
 * Passes on only the ClearDraftFilters actions from an upstream action flow, using
 * ClearDraftFiltersFilterCollector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClearDraftFiltersFilter(
    private val upstream: Flow<TaskSortAndFilterAction>
) : Flow<TaskSortAndFilterAction.ClearDraftFilters> {

    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterAction.ClearDraftFilters>) {
        // Every collect call runs upstream anew and suspends until upstream completes.
        upstream.collect(
            ClearDraftFiltersFilterCollector(
                collector = collector
            )
        )
    }
}
