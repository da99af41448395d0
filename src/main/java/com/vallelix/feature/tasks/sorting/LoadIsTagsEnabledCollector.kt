/*
 * Forwards only tags-enabled load actions to a wrapped collector and silently drops every other
 * value.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

// Single-type collector: passes only TaskSortAndFilterAction.LoadIsTagsEnabled through.
internal class LoadIsTagsEnabledCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A matching value is passed on as the same object, not copied or converted.
        if (value is TaskSortAndFilterAction.LoadIsTagsEnabled) collector.emit(value)
    }
}
