/*
 * Forwards only task-status filter open actions to a wrapped collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

// Single-type collector: passes only TaskSortAndFilterAction.OpenTaskStatusFilterScreen through.
internal class OpenTaskStatusFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values of any other type, including null, are dropped and emit returns at once.
        if (value is TaskSortAndFilterAction.OpenTaskStatusFilterScreen) collector.emit(value)
    }
}
