/*
 * Narrows an untyped flow to a typed one that carries only its PauseSubscriptionToEmitter actions.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationsListInteractorActionProcessorFilterIsInstance8(
    private val `$this$filterIsInstance`: Flow<Any?>,
) : Flow<ConversationsListAction.PauseSubscriptionToEmitter> {
    override suspend fun collect(collector: FlowCollector<ConversationsListAction.PauseSubscriptionToEmitter>) {
        // Null and other types are dropped silently, and each call to collect collects the
        // upstream anew.
        `$this$filterIsInstance`.collect { value -> if (value is ConversationsListAction.PauseSubscriptionToEmitter) collector.emit(value) }
    }
}
