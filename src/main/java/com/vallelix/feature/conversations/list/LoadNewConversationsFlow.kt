/*
 * Narrows an untyped flow to its LoadNewConversations actions by collecting the source through
 * LoadNewConversationsFlowCollector, which discards everything else before it reaches the caller.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadNewConversationsFlow(private val flow: Flow<Any?>) : Flow<ConversationsListAction.LoadNewConversations> {

    override suspend fun collect(collector: FlowCollector<ConversationsListAction.LoadNewConversations>) =
        flow.collect(LoadNewConversationsFlowCollector(collector))
}
