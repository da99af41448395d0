/*
 * Narrows an untyped flow to a typed one that carries only its ResumeSubscriptionToEmitter
 * actions.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationsListInteractorActionProcessorFilterIsInstance7(private val `$this$filterIsInstance`: Flow<Any?>) :
    Flow<ConversationsListAction.ResumeSubscriptionToEmitter> {
    override suspend fun collect(collector: FlowCollector<ConversationsListAction.ResumeSubscriptionToEmitter>) {
        // Null and values of every other type are dropped silently, and matching values keep their
        // upstream order.
        `$this$filterIsInstance`.collect { value -> if (value is ConversationsListAction.ResumeSubscriptionToEmitter) collector.emit(value) }
    }
}
