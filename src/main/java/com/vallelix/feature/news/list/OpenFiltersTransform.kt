/*
 * Converts an OpenFilters action into exactly one OpenFilters result, emitted via a one-element
 * flow so the shared collector receives it like any other transform's output.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@PublishedApi
internal class OpenFiltersTransform {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        filters: NewsListAction.OpenFilters,
    ) {
        val flow = flowOf(NewsListResult.OpenFilters)
        collector.emitAll(flow)
    }
}
