/*
 * Picks the data flow for a query by its type and forwards every value from it to the collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("UNCHECKED_CAST")
private class SpecialFlatMapLatest(
    private val interactor: GlobalSearchResultsInteractor
) {
    suspend operator fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        query: Query,
    ) {
        // emitAll suspends until the chosen flow completes, so this call returns only after that
        // whole flow has been emitted.
        collector.emitAll(
            when (query.type) {
                Query.Type.RESULT -> {
                    interactor.searchResultDataFlow(query)
                }

                Query.Type.SUGGESTION -> {
                    interactor.suggestionDataFlow(query)
                }
            },
        )
    }
}
