/*
 * Passes a value downstream only when it is an UnsubscribeToEmitter action; null and other values
 * are dropped silently.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

internal class UnsubscribeToEmitterFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ConversationsListAction.UnsubscribeToEmitter) collector.emit(value as T)
    }
}
