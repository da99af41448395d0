/*
 * Forwards to the wrapped collector only the incoming actions that are NewTagSelection, and drops
 * all others.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class NewTagSelectionFilterCollector(
    private val collector: FlowCollector<TaskSortAndFilterAction.NewTagSelection>
) : FlowCollector<TaskSortAndFilterAction> {

    override suspend fun emit(value: TaskSortAndFilterAction) {
        // A dropped value returns at once without suspending.
        if (value is TaskSortAndFilterAction.NewTagSelection) {
            collector.emit(value)
        }
    }
}
