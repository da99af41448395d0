/*
 * Relays each value of the interactor's emitterSubscriptionStatusFlow into the given collector,
 * suspending until that flow completes.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun ConversationsListInteractor.subscribeToEmitterFlatMapLatest1(
    emitter: FlowCollector<Boolean>,
    unit: Unit
) {
    emitter.emitAll(emitterSubscriptionStatusFlow)
}
