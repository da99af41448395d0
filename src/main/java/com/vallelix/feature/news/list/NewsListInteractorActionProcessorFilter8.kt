package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the upstream values that are NewsListAction.OpenFilters.
class NewsListInteractorActionProcessorFilter8(private val upstream: Flow<Any>) : Flow<Any> {
    /**
     * A new collector wraps each collect call, so every collection of this flow filters
     * independently.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(NewsListInteractorActionProcessorFilter8Collector(collector))
    }
}
