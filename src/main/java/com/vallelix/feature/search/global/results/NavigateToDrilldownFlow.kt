/*
 * Turns an action flow into a flow of only drilldown navigation actions, using
 * NavigateToDrilldownCollector as the filter during each collection.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigateToDrilldownFlow(
    private val upstream: Flow<GlobalSearchResultsAction>
) : Flow<GlobalSearchResultsAction.NavigateToDrilldown> {
    override suspend fun collect(
        collector: FlowCollector<GlobalSearchResultsAction.NavigateToDrilldown>
    ) {
        // The filter emits in the collecting coroutine, so each forwarded action reaches
        // downstream before the next upstream value is handled.
        upstream.collect(
            NavigateToDrilldownCollector(collector = collector)
        )
    }
}
