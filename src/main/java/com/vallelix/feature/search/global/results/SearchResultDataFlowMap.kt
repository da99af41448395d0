/*
 * Turns a SearchResult flow into GlobalSearchResultsResult values, tied to one query.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class SearchResultDataFlowMap(
    private val upstream: Flow<SearchResult>,
    private val query: Query,
) : Flow<GlobalSearchResultsResult> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsResult>) {
        // Each collection builds a new wrapping collector, so no state carries over between
        // collectors.
        upstream.collect(SearchResultDataFlowCollector(collector, query))
    }
}
