/*
 * Relays the interactor's unsubscribeToEmitter flow into the collector in emission order, and
 * invoke returns only after that flow completes.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ConversationsListInteractorActionProcessorFlatMapLatest6(private val interactor: ConversationsListInteractor) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, emitter: ConversationsListAction.UnsubscribeToEmitter) {
        collector.emitAll(interactor.unsubscribeToEmitter())
    }
}
