/*
 * Forwards only UpdateStatus actions to a typed downstream collector; other values are dropped
 * without error.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.FlowCollector

class UpdateStatusFilterCollector(
    private val downstream: FlowCollector<TasksDetailAction.UpdateStatus>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is TasksDetailAction.UpdateStatus) {
            // Suspends the upstream emitter until downstream returns.
            downstream.emit(value)
        }
    }
}
