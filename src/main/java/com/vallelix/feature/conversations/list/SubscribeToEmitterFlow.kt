/*
 * Narrows an untyped flow to its SubscribeToEmitter actions by collecting the source through
 * SubscribeToEmitterFlowCollector, which drops every other value.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToEmitterFlow(private val flow: Flow<Any?>) : Flow<ConversationsListAction.SubscribeToEmitter> {

    override suspend fun collect(collector: FlowCollector<ConversationsListAction.SubscribeToEmitter>) =
        flow.collect(SubscribeToEmitterFlowCollector(collector))
}
