/*
 * Passes only navigate-to-detail-from-suggestion actions to the wrapped collector and silently
 * ignores every other search-results action.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class NavigateToDetailFromSuggestionCollector(
    private val collector: FlowCollector<GlobalSearchResultsAction.NavigateToDetailFromSuggestion>
) : FlowCollector<GlobalSearchResultsAction> {
    override suspend fun emit(value: GlobalSearchResultsAction) {
        // The smart cast after the check makes value fit the narrower collector's type.
        if (value is GlobalSearchResultsAction.NavigateToDetailFromSuggestion) collector.emit(value)
    }
}
