/*
 * Forwards only LoadDetailData actions to a typed downstream collector; any other value is dropped
 * without error.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.FlowCollector

class LoadDetailDataFilterCollector(
    private val downstream: FlowCollector<TasksDetailAction.LoadDetailData>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is TasksDetailAction.LoadDetailData) {
            // Suspends until downstream handles the value.
            downstream.emit(value)
        }
    }
}
