package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.FetchTaskDetail
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are FetchTaskDetail; all others are dropped.
class FetchTaskDetailFilterCollector(private val downstream: FlowCollector<FetchTaskDetail>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null never matches, so nulls are dropped; emit suspends until the downstream collector
        // has handled each match.
        if (value is FetchTaskDetail) {
            downstream.emit(value)
        }
    }
}
