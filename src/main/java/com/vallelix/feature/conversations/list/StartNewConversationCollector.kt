/*
 * Adapts a String flow into conversation results: each emitted string becomes a
 * StartNewConversation result that is passed to the wrapped collector.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

internal class StartNewConversationCollector(
    private val collector: FlowCollector<ConversationsListResult>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(ConversationsListResult.StartNewConversation(value))
    }
}
