/*
 * Narrows an untyped flow to its UnsubscribeToEmitter actions by collecting the source through
 * UnsubscribeToEmitterFlowCollector, which discards everything else before it reaches the caller.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnsubscribeToEmitterFlow(private val flow: Flow<Any?>) : Flow<ConversationsListAction.UnsubscribeToEmitter> {

    override suspend fun collect(collector: FlowCollector<ConversationsListAction.UnsubscribeToEmitter>) =
        flow.collect(UnsubscribeToEmitterFlowCollector(collector))
}
