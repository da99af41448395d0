/*
 * Pipes the interactor's loadNewConversations flow into the collector, and invoke stays suspended
 * until that flow completes or is cancelled.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ConversationsListInteractorActionProcessorFlatMapLatest2(private val interactor: ConversationsListInteractor) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, conversations: ConversationsListAction.LoadNewConversations) {
        // An error raised by the upstream flow propagates out of invoke.
        collector.emitAll(interactor.loadNewConversations())
    }
}
