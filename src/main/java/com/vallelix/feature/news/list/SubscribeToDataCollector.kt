/*
 * Adapts a result collector to receive raw data lists and emits one NewsLoaded result per list.
 */
package com.vallelix.feature.news.list

import com.vallelix.module.data.model.domain.NewsModel

import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeToDataCollector constructor(
    private val collector: FlowCollector<NewsListResult>
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        // Only NewsModel items are kept, so a list without any still emits NewsLoaded with an
        // empty list.
        collector.emit(NewsListResult.NewsLoaded(value.filterIsInstance<NewsModel>()))
    }
}
