/*
 * Forwards only SubscribeToDetailData actions to a typed downstream collector; other values are
 * discarded.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.FlowCollector

class SubscribeToDetailDataFilterCollector(
    private val downstream: FlowCollector<TasksDetailAction.SubscribeToDetailData>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is TasksDetailAction.SubscribeToDetailData) {
            // A slow downstream suspends the upstream emitter here.
            downstream.emit(value)
        }
    }
}
