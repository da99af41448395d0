package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class NewAuthorsFilterSelectionFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Anything not a NewAuthorsFilterSelection is dropped; matching values keep their type T when
     * forwarded.
     */
    override suspend fun emit(value: T) {
        // Only emit actions that should be passed to the next step
        if (value is TaskSortAndFilterAction.NewAuthorsFilterSelection) {
            collector.emit(value)
        }
    }
}
