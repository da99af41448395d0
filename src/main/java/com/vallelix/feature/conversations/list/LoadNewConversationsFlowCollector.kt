/*
 * Passes a value downstream only when it is a LoadNewConversations action; null and any other
 * value are dropped silently.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

internal class LoadNewConversationsFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ConversationsListAction.LoadNewConversations) collector.emit(value as T)
    }
}
