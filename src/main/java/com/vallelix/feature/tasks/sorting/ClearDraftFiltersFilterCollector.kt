/*
 * Forwards to the wrapped collector only the incoming actions that are ClearDraftFilters, and
 * drops all others.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class ClearDraftFiltersFilterCollector(
    private val collector: FlowCollector<TaskSortAndFilterAction.ClearDraftFilters>
) : FlowCollector<TaskSortAndFilterAction> {

    override suspend fun emit(value: TaskSortAndFilterAction) {
        // A dropped value returns at once without suspending.
        if (value is TaskSortAndFilterAction.ClearDraftFilters) {
            collector.emit(value)
        }
    }
}
