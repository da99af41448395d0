/*
 * Exposes an upstream flow filtered to sort-and-order open actions.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Single-type Flow wrapper: emits only TaskSortAndFilterAction.OpenSortAndOrderSelection downstream.
internal class OpenSortAndOrderFlow(private val flow: Flow<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Filtering runs inside the upstream's own collect, so no buffering or extra coroutine is
        // introduced.
        flow.collect(OpenSortAndOrderCollector(collector))
    }
}
