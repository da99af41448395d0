/*
 * Lets only ComposeEventActions.SaveHeaderBackground values through to the wrapped collector; any
 * other value, null included, is ignored.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

class SaveHeaderBackgroundFilterCollector<T> (private val collector: FlowCollector<Any?>):
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if(value is ComposeEventActions.SaveHeaderBackground) {
            collector.emit(value)
        }
    }
}
