/*
 * Narrows an untyped flow to its SubscribeToConversations actions by collecting the source through
 * SubscribeToConversationsFlowCollector, which discards everything else before it reaches the
 * caller.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToConversationsFlow(private val flow: Flow<Any?>) : Flow<ConversationsListAction.SubscribeToConversations> {

    override suspend fun collect(collector: FlowCollector<ConversationsListAction.SubscribeToConversations>) =
        flow.collect(SubscribeToConversationsFlowCollector(collector))
}
