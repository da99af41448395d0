/*
 * Wraps an upstream flow and passes each of its values through a collector that maps it using the
 * OpenSortAndOrderSelection action.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TaskSortAndFilterInteractorLoadSortAndOrderFilterMap1(
    private val upstream: Flow<Any?>,
    private val action: TaskSortAndFilterAction.OpenSortAndOrderSelection
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Nothing runs until this flow is collected, and each collect call builds a new collector
        // around the given one.
        upstream.collect(TaskSortAndFilterInteractorLoadSortAndOrderFilterMap1Collector(collector, action))
    }
}
