/*
 * Forwards only new due-date filter selections to a wrapped collector, and other values are
 * dropped.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class NewDueDateFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is TaskSortAndFilterAction.NewDueDateFilterSelection) collector.emit(value)
    }
}
