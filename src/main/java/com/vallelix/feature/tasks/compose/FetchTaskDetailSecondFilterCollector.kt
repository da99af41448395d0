package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.FetchTaskDetail
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are FetchTaskDetail; all others are dropped.
class FetchTaskDetailSecondFilterCollector(private val downstream: FlowCollector<FetchTaskDetail>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null never matches this check, so null emissions are dropped and the downstream
        // collector sees no null values.
        if (value is FetchTaskDetail) {
            downstream.emit(value)
        }
    }
}
