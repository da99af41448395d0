package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows an untyped action stream to StartNewConversation; other values, including null, are
 * discarded without error.
 */
internal class StartNewConversationFlow(private val flow: Flow<Any?>) : Flow<ConversationsListAction.StartNewConversation> {

    override suspend fun collect(collector: FlowCollector<ConversationsListAction.StartNewConversation>) =
        flow.collect(StartNewConversationFlowCollector(collector))
}
