/*
 * Exposes only the NavigateToDetail actions of an upstream flow; each collect call starts a new
 * upstream collection through a fresh filtering collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigateToDetailFilterFlow(
    private val upstream: Flow<*>,
) : Flow<GlobalSearchResultsAction.NavigateToDetail> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsAction.NavigateToDetail>) {
        upstream.collect(NavigateToDetailFilterCollector(collector))
    }
}
