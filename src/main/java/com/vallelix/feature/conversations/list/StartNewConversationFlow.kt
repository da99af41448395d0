/*
 * Narrows an untyped flow to its StartNewConversation actions by collecting the source through
 * StartNewConversationFlowCollector, which discards any other value.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartNewConversationFlow(private val flow: Flow<Any?>) : Flow<ConversationsListAction.StartNewConversation> {

    override suspend fun collect(collector: FlowCollector<ConversationsListAction.StartNewConversation>) =
        flow.collect(StartNewConversationFlowCollector(collector))
}

/**
 * Collects the String source through StartNewConversationCollector, which is handed the downstream
 * ConversationsListResult collector, so whatever reaches downstream is decided there.
 */
private class StartNewConversationMapFlow(
    private val source: Flow<String>
) : Flow<ConversationsListResult> {

    override suspend fun collect(collector: FlowCollector<ConversationsListResult>) {
        source.collect(StartNewConversationCollector(collector))
    }
}
