/*
 * Forwards only values that are HeaderImageAction instances to the wrapped collector; every other
 * value, including null, is silently dropped.
 */
package com.vallelix.feature.compose.event

import com.vallelix.feature.header.HeaderImageAction

import kotlinx.coroutines.flow.FlowCollector

class HeaderImageActionFilterCollector<T> (private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if(value is HeaderImageAction) {
            collector.emit(value)
        }
    }
}
