/*
 * Passes on only the OpenTagSelection actions from an upstream action flow, using
 * OpenTagSelectionFilterCollector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OpenTagSelectionFilter(
    private val upstream: Flow<TaskSortAndFilterAction>
) : Flow<TaskSortAndFilterAction.OpenTagSelection> {

    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterAction.OpenTagSelection>) {
        // Every collect call runs upstream anew and suspends until upstream completes.
        upstream.collect(
            OpenTagSelectionFilterCollector(
                collector = collector
            )
        )
    }
}
