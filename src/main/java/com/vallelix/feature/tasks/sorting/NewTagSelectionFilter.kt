/*
 * Passes on only the NewTagSelection actions from an upstream action flow, using
 * NewTagSelectionFilterCollector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NewTagSelectionFilter(
    private val upstream: Flow<TaskSortAndFilterAction>
) : Flow<TaskSortAndFilterAction.NewTagSelection> {

    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterAction.NewTagSelection>) {
        // Every collect call runs upstream anew and suspends until upstream completes.
        upstream.collect(
            NewTagSelectionFilterCollector(
                collector = collector
            )
        )
    }
}
