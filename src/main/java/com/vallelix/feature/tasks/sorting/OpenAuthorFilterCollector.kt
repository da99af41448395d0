/*
 * Forwards only author-filter open actions to a wrapped collector, and other values are dropped
 * without emitting.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class OpenAuthorFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is TaskSortAndFilterAction.OpenAuthorFilterScreen) collector.emit(value)
    }
}
