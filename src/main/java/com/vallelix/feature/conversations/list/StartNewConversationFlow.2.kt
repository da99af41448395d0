package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class StartNewConversationFlow(
    private val source: Flow<String>
) : Flow<ConversationsListResult> {

    /**
     * Collection is cold: every collector subscribes to source anew, and it ends when source
     * completes or fails.
     */
    override suspend fun collect(collector: FlowCollector<ConversationsListResult>) {
        source.collect(StartNewConversationCollector(collector))
    }
}
