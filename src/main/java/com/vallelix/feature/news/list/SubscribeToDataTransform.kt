/*
 * Subscribes to the interactor's data flow for the action's status and relays each emitted item
 * into the shared collector, suspending for as long as that flow keeps running.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@PublishedApi
internal class SubscribeToDataTransform(
    private val interactor: NewsListInteractor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        data: NewsListAction.SubscribeToData,
    ) {
        val flow = interactor.subscribeToData(data.status)
        collector.emitAll(flow)
    }
}
