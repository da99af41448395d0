package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class ShowAssignedByMeFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Non-matching values are discarded without error, and matches are forwarded unchanged as T.
     */
    override suspend fun emit(value: T) {
        // Only emit actions that should be passed to the next step
        if (value is TaskSortAndFilterAction.ShowAssignedByMe) {
            collector.emit(value)
        }
    }
}
