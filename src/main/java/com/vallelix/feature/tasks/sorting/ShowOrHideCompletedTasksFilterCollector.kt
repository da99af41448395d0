/*
 * Forwards to the wrapped collector only the incoming actions that are ShowOrHideCompletedTasks,
 * and drops all others.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class ShowOrHideCompletedTasksFilterCollector(
    private val collector: FlowCollector<TaskSortAndFilterAction.ShowOrHideCompletedTasks>
) : FlowCollector<TaskSortAndFilterAction> {

    override suspend fun emit(value: TaskSortAndFilterAction) {
        // A dropped value returns at once without suspending.
        if (value is TaskSortAndFilterAction.ShowOrHideCompletedTasks) {
            collector.emit(value)
        }
    }
}
