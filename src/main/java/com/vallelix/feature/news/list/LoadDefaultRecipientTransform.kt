/*
 * Handles a LoadDefaultRecipient action by passing it to the interactor's
 * loadDefaultRecipientGroups and relaying every emitted item into the shared untyped collector
 * until that flow finishes.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@PublishedApi
internal class LoadDefaultRecipientTransform(
    private val interactor: NewsListInteractor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        recipient: NewsListAction.LoadDefaultRecipient,
    ) {
        val flow = interactor.loadDefaultRecipientGroups(recipient)
        collector.emitAll(flow)
    }
}
