/*
 * Filters search-results actions so that feedback navigation actions are forwarded and all others
 * are dropped before they reach the wrapped collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class NavigateToFeedbackCollector(
    private val collector: FlowCollector<GlobalSearchResultsAction.NavigateToFeedback>
) : FlowCollector<GlobalSearchResultsAction> {
    override suspend fun emit(value: GlobalSearchResultsAction) {
        // Emission runs in the caller's coroutine, so a slow wrapped collector also slows
        // upstream.
        if (value is GlobalSearchResultsAction.NavigateToFeedback) collector.emit(value)
    }
}
