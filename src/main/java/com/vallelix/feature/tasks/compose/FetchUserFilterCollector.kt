package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.FetchUser
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are FetchUser; all others are dropped.
class FetchUserFilterCollector(private val downstream: FlowCollector<FetchUser>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value fails this type check, so nulls from the source flow are dropped too.
        if (value is FetchUser) {
            downstream.emit(value)
        }
    }
}
