/*
 * Passes on only the ShowOrHideCompletedTasks actions from an upstream action flow, using
 * ShowOrHideCompletedTasksFilterCollector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowOrHideCompletedTasksFilter(
    private val upstream: Flow<TaskSortAndFilterAction>
) : Flow<TaskSortAndFilterAction.ShowOrHideCompletedTasks> {

    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterAction.ShowOrHideCompletedTasks>) {
        // Every collect call runs upstream anew and suspends until upstream completes, so each
        // collector triggers its own run.
        upstream.collect(
            ShowOrHideCompletedTasksFilterCollector(
                collector = collector
            )
        )
    }
}
