/*
 * Forwards only ComposeEventActions.SubscribeToEvent values to the wrapped collector; all other
 * values, including null, are silently dropped.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

class SubscribeToEventFilterCollector<T> (private val collector: FlowCollector<Any?>):
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if(value is ComposeEventActions.SubscribeToEvent) {
            collector.emit(value)
        }
    }
}
