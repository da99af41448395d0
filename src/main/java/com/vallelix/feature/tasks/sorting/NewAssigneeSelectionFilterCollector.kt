package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class NewAssigneeSelectionFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    /**
     * Values of other types are dropped silently; the output type stays T, not narrowed to the
     * subtype.
     */
    override suspend fun emit(value: T) {
        // Only emit actions that should be passed to the next step
        if (value is TaskSortAndFilterAction.NewAssigneeSelection) {
            collector.emit(value)
        }
    }
}
