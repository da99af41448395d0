/*
 * Wraps an upstream flow and passes each of its values through a collector that maps it using the
 * OpenTaskStatusFilterScreen action.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TaskSortAndFilterInteractorLoadSelectedTaskStatusFilterMap1(
    private val upstream: Flow<Any?>,
    private val action: TaskSortAndFilterAction.OpenTaskStatusFilterScreen
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Nothing runs until this flow is collected, and each collect call builds a new collector
        // around the given one.
        upstream.collect(TaskSortAndFilterInteractorLoadSelectedTaskStatusFilterMap1Collector(collector, action))
    }
}
