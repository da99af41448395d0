/*
 * Relays everything the updates use case yields for conversationsAdded into the given collector,
 * suspending until that stream completes.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun ConversationsListInteractor.subscribeToEmitterFlatMapLatest2(
    emitter: FlowCollector<Any?>,
    conversationsAdded: Boolean
) {
    emitter.emitAll(listenForConversationsUpdatesUseCase.execute(conversationsAdded))
}
