/*
 * Passes a value downstream only when it is a SubscribeToEmitter action; null and any other value
 * are dropped silently.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToEmitterFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ConversationsListAction.SubscribeToEmitter) collector.emit(value as T)
    }
}
