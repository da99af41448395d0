package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.UpdateTask
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are UpdateTask; all others are dropped.
class UpdateTaskFilterCollector(private val downstream: FlowCollector<UpdateTask>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value fails this type check, so nulls from the source flow are dropped too.
        if (value is UpdateTask) {
            downstream.emit(value)
        }
    }
}
