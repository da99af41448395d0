/*
 * Forwards only sort-and-order open actions to a wrapped collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

// Single-type collector: passes only TaskSortAndFilterAction.OpenSortAndOrderSelection through.
internal class OpenSortAndOrderCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Emitting a match suspends until the wrapped collector finishes, so the upstream waits on
        // downstream handling.
        if (value is TaskSortAndFilterAction.OpenSortAndOrderSelection) collector.emit(value)
    }
}
