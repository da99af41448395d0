/*
 * Maps a NavigateToEditNews action to a single OnNavigateToEditNews result carrying the same
 * newsEid, emitted through a one-element flow into the shared collector.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@PublishedApi
internal class NavigateToEditNewsTransform {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        news: NewsListAction.NavigateToEditNews,
    ) {
        val flow = flowOf(NewsListResult.OnNavigateToEditNews(news.newsEid))
        collector.emitAll(flow)
    }
}
