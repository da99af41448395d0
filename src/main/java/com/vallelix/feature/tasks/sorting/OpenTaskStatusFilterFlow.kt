/*
 * Exposes an upstream flow filtered to task-status filter open actions.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Single-type Flow wrapper: emits only TaskSortAndFilterAction.OpenTaskStatusFilterScreen downstream.
internal class OpenTaskStatusFilterFlow(private val flow: Flow<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The upstream's element type is unknown, so the result is typed as Flow<Any?> even though
        // only matching actions arrive.
        flow.collect(OpenTaskStatusFilterCollector(collector))
    }
}
