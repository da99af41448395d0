/*
 * Forwards ComposeEventActions.LoadUser values to the wrapped collector and discards every other
 * value, including null.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

class LoadUserFilterCollector<T> (private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if(value is ComposeEventActions.LoadUser) {
            collector.emit(value)
        }
    }
}
