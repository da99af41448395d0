/*
 * Handles an InitRecipient action by asking the interactor for initRecipients and re-emitting
 * everything that flow produces into the shared untyped collector, suspending until it completes.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@PublishedApi
internal class InitRecipientTransform(
    private val interactor: NewsListInteractor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        recipient: NewsListAction.InitRecipient,
    ) {
        val flow = interactor.initRecipients(recipient)
        collector.emitAll(flow)
    }
}
