/*
 * Passes a value downstream only when it is a StartNewConversation action; null and any other
 * value are dropped silently.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

internal class StartNewConversationFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ConversationsListAction.StartNewConversation) collector.emit(value as T)
    }
}
