/*
 * Forwards only DeleteTask actions to a typed downstream collector; every other value is silently
 * dropped.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.FlowCollector

class DeleteTaskFilterCollector(
    private val downstream: FlowCollector<TasksDetailAction.DeleteTask>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is TasksDetailAction.DeleteTask) {
            // Suspends until the downstream emit returns.
            downstream.emit(value)
        }
    }
}
