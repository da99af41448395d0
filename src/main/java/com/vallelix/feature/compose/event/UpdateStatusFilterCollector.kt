/*
 * Passes only ComposeEventActions.UpdateStatus values on to the wrapped collector; every other
 * value, null included, is dropped.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

class UpdateStatusFilterCollector<T> (private val collector: FlowCollector<Any?>):
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if(value is ComposeEventActions.UpdateStatus) {
            collector.emit(value)
        }
    }
}
