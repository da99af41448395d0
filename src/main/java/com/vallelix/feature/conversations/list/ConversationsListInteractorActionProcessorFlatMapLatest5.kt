/*
 * Relays the interactor's subscribeToEmitter flow into the collector. invoke stays suspended while
 * that flow is active and rethrows any failure it raises.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ConversationsListInteractorActionProcessorFlatMapLatest5(private val interactor: ConversationsListInteractor) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, emitter: ConversationsListAction.SubscribeToEmitter) {
        collector.emitAll(interactor.subscribeToEmitter())
    }
}
