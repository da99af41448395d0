package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class SaveDraftOptionsFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Non-matching values vanish without error; SaveDraftOptions values pass through unchanged as
     * T.
     */
    override suspend fun emit(value: T) {
        // Only emit actions that should be passed to the next step
        if (value is TaskSortAndFilterAction.SaveDraftOptions) {
            collector.emit(value)
        }
    }
}
