/*
 * Relays the interactor's real-time news alert flow into the shared collector; because emitAll
 * returns only when that flow ends, a long-lived subscription keeps this call suspended.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@PublishedApi
internal class SubscribeNewsAlertTransform(
    private val interactor: NewsListInteractor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        alert: NewsListAction.SubscribeNewsAlert,
    ) {
        val flow = interactor.subscribeToRealTimeNewsAlerts()
        collector.emitAll(flow)
    }
}
