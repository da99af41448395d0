/*
 * Presents an untyped flow as an UndoTaskDuplication-only flow by filtering each value during
 * collection.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UndoTaskDuplicationFilterFlow(private val upstream: Flow<Any>) :
    Flow<TasksDetailAction.UndoTaskDuplication> {
    override suspend fun collect(collector: FlowCollector<TasksDetailAction.UndoTaskDuplication>) {
        // Upstream is re-collected through a new filter per collector.
        upstream.collect(UndoTaskDuplicationFilterCollector(collector))
    }
}
