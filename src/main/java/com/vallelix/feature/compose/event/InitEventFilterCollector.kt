/*
 * Passes on only ComposeEventActions.InitEvent values to the wrapped collector; anything else,
 * null included, is dropped without error.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

class InitEventFilterCollector<T> (private val collector: FlowCollector<Any?>):
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if(value is ComposeEventActions.InitEvent) {
            collector.emit(value)
        }
    }
}
