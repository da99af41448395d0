/*
 * Forwards only change-query actions from a general search-results action stream to a narrower
 * collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class ChangeQueryCollector(
    private val collector: FlowCollector<GlobalSearchResultsAction.ChangeQuery>
) : FlowCollector<GlobalSearchResultsAction> {
    override suspend fun emit(value: GlobalSearchResultsAction) {
        // The type check smart-casts value so it fits the wrapped collector; any other action is
        // dropped.
        if (value is GlobalSearchResultsAction.ChangeQuery) collector.emit(value)
    }
}
