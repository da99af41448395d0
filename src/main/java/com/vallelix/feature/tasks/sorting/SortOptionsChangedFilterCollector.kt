/*
 * Forwards to the wrapped collector only the incoming actions that are SortOptionsChanged, and
 * drops all others.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class SortOptionsChangedFilterCollector(
    private val collector: FlowCollector<TaskSortAndFilterAction.SortOptionsChanged>
) : FlowCollector<TaskSortAndFilterAction> {

    override suspend fun emit(value: TaskSortAndFilterAction) {
        // A dropped value returns at once without suspending.
        if (value is TaskSortAndFilterAction.SortOptionsChanged) {
            collector.emit(value)
        }
    }
}
