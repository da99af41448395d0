/*
 * Narrows an untyped flow to its LoadConversations actions by collecting the source through
 * LoadConversationsFlowCollector, which drops every other value.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadConversationsFlow(private val flow: Flow<Any?>) : Flow<ConversationsListAction.LoadConversations> {

    override suspend fun collect(collector: FlowCollector<ConversationsListAction.LoadConversations>) =
        flow.collect(LoadConversationsFlowCollector(collector))
}
