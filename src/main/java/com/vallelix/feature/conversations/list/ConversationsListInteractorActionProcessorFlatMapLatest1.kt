/*
 * Pipes the interactor's loadConversations flow, built from the received action, into the
 * collector. invoke suspends until that flow completes or is cancelled.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ConversationsListInteractorActionProcessorFlatMapLatest1(private val interactor: ConversationsListInteractor) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, conversations: ConversationsListAction.LoadConversations) {
        collector.emitAll(interactor.loadConversations(conversations))
    }
}
