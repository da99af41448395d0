/*
 * Turns CREATED news events for one network into NewsAlert results. Each payload's news is mapped
 * with NewsAlertMapper, and events that map to null are dropped.
 */
package com.vallelix.feature.news.list

import com.vallelix.module.data.model.api.websocket.NewsPayload

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class NewsAlertsTransform constructor(
    private val interactor: NewsListInteractor
) {
    suspend operator fun invoke(collector: FlowCollector<NewsListResult>, networkId: String) {
        // emitAll suspends until the update flow completes, so this call keeps running for as long
        // as the subscription lasts.
        collector.emitAll(
            interactor.newsUpdateUseCase.getNewsDuplicateUpdateFlow(networkId, NewsPayload.Event.CREATED)
                .map { NewsAlertMapper().mapOne(it.data?.News) }
                .filterNotNull()
                .map { NewsListResult.NewsAlert(it) }
        )
    }
}
