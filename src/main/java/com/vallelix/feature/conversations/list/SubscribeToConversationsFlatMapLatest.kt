/*
 * Streams conversations-list snapshots into a collector, suspending until the combined flow ends.
 * Three sources are combined, and a new value from any one of them re-emits LoadSuccessful with
 * the latest values of the others. flatMapLatest cancels the previous presence lookup whenever the
 * conversations list changes.
 */
package com.vallelix.feature.conversations.list

import com.vallelix.extensions.filterSome
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest

private suspend fun ConversationsListInteractor.subscribeToConversationsFlatMapLatest(
    emitter: FlowCollector<ConversationsListResult>,
    networkEid: String
) {
    val conversationsFlow = chatRepository.getConversationsFlow()
    combine(
        this.userRepository
            .getActiveUserFlow()
            .filterSome(),
        conversationsFlow,
        conversationsFlow
            .flatMapLatest { getPresenceDndFlow(it, networkEid) }
    ) { activeUser, conversationsList, presenceMap ->
        ConversationsListResult.LoadSuccessful(
            activeUser,
            conversationsList,
            presenceMap
        )
    }
        .let { emitter.emitAll(it) }
}
