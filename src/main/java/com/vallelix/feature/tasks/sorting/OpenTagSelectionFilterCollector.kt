/*
 * Forwards to the wrapped collector only the incoming actions that are OpenTagSelection, and drops
 * all others.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class OpenTagSelectionFilterCollector(
    private val collector: FlowCollector<TaskSortAndFilterAction.OpenTagSelection>
) : FlowCollector<TaskSortAndFilterAction> {

    override suspend fun emit(value: TaskSortAndFilterAction) {
        // A dropped value returns at once without suspending.
        if (value is TaskSortAndFilterAction.OpenTagSelection) {
            collector.emit(value)
        }
    }
}
