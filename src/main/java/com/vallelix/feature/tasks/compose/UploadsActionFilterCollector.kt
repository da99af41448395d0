package com.vallelix.feature.tasks.compose

import com.vallelix.feature.uploads.UploadsAction
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are UploadsAction; all others are dropped.
class UploadsActionFilterCollector(private val downstream: FlowCollector<UploadsAction>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value fails this type check, so nulls from the source flow are dropped too.
        if (value is UploadsAction) {
            downstream.emit(value)
        }
    }
}
