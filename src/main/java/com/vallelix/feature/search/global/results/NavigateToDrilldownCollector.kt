/*
 * Forwards only drilldown navigation actions to the wrapped collector; every other action type is
 * dropped.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class NavigateToDrilldownCollector(
    private val collector: FlowCollector<GlobalSearchResultsAction.NavigateToDrilldown>
) : FlowCollector<GlobalSearchResultsAction> {
    override suspend fun emit(value: GlobalSearchResultsAction) {
        // Forwarded actions keep the order they had upstream.
        if (value is GlobalSearchResultsAction.NavigateToDrilldown) collector.emit(value)
    }
}
