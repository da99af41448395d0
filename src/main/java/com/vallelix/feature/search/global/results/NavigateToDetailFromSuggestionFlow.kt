/*
 * Narrows an action flow to navigate-to-detail-from-suggestion actions by collecting upstream
 * through NavigateToDetailFromSuggestionCollector, which drops every other action.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigateToDetailFromSuggestionFlow(
    private val upstream: Flow<GlobalSearchResultsAction>
) : Flow<GlobalSearchResultsAction.NavigateToDetailFromSuggestion> {
    override suspend fun collect(
        collector: FlowCollector<GlobalSearchResultsAction.NavigateToDetailFromSuggestion>
    ) {
        // Nothing wraps this call, so upstream exceptions and cancellation leave this collect
        // unchanged.
        upstream.collect(
            NavigateToDetailFromSuggestionCollector(collector = collector)
        )
    }
}
