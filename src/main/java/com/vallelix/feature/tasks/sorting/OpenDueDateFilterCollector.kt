/*
 * Forwards only due-date filter open actions to the wrapped collector, and anything else is
 * discarded.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class OpenDueDateFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is TaskSortAndFilterAction.OpenDueDateFilterSelection) collector.emit(value)
    }
}
