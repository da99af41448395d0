/*
 * Relays each value of the interactor's startNewConversation flow to the collector in order, and
 * invoke stays suspended until that flow finishes or is cancelled.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ConversationsListInteractorActionProcessorFlatMapLatest4(private val interactor: ConversationsListInteractor) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, conversation: ConversationsListAction.StartNewConversation) {
        collector.emitAll(interactor.startNewConversation())
    }
}
