package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class LoadDraftOptionsFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Non-matching values vanish without error; LoadDraftOptions values pass through unchanged as
     * T.
     */
    override suspend fun emit(value: T) {
        // Only emit actions that should be passed to the next step
        if (value is TaskSortAndFilterAction.LoadDraftOptions) {
            collector.emit(value)
        }
    }
}
