/*
 * Forwards to the wrapped collector only the incoming actions that are SubscribeToOptions, and
 * drops all others.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToOptionsFilterCollector(
    private val collector: FlowCollector<TaskSortAndFilterAction.SubscribeToOptions>
) : FlowCollector<TaskSortAndFilterAction> {

    override suspend fun emit(value: TaskSortAndFilterAction) {
        // A dropped value returns at once without suspending.
        if (value is TaskSortAndFilterAction.SubscribeToOptions) {
            collector.emit(value)
        }
    }
}
