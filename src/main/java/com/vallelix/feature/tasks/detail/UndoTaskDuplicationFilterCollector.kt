/*
 * Forwards only UndoTaskDuplication actions to a typed downstream collector; all other values are
 * dropped silently.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.FlowCollector

class UndoTaskDuplicationFilterCollector(
    private val downstream: FlowCollector<TasksDetailAction.UndoTaskDuplication>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is TasksDetailAction.UndoTaskDuplication) {
            // Suspends until downstream finishes with the value.
            downstream.emit(value)
        }
    }
}
