/*
 * Passes a value downstream only when it is a SubscribeToConversations action; null and any other
 * value are dropped silently here.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToConversationsFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ConversationsListAction.SubscribeToConversations) collector.emit(value as T)
    }
}
