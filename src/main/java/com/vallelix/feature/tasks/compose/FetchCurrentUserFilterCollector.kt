package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.FetchCurrentUser
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are FetchCurrentUser; all others are dropped.
class FetchCurrentUserFilterCollector(private val downstream: FlowCollector<FetchCurrentUser>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null never matches this check, so null emissions are dropped and the downstream
        // collector sees no null values.
        if (value is FetchCurrentUser) {
            downstream.emit(value)
        }
    }
}
