/*
 * Converts a SelectFilter action into a single OnFilterSelected result, passing the action's
 * filterState through unchanged, and emits it into the shared collector via a one-element flow.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@PublishedApi
internal class SelectFilterTransform {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        filter: NewsListAction.SelectFilter,
    ) {
        val flow = flowOf(NewsListResult.OnFilterSelected(filter.filterState))
        collector.emitAll(flow)
    }
}
