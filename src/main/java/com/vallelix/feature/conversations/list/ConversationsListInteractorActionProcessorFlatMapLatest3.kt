/*
 * Pipes the interactor's subscribeToConversations flow into the collector. invoke returns only
 * once that flow completes, so a subscription that never ends keeps it suspended.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ConversationsListInteractorActionProcessorFlatMapLatest3(private val interactor: ConversationsListInteractor) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, conversations: ConversationsListAction.SubscribeToConversations) {
        collector.emitAll(interactor.subscribeToConversations())
    }
}
