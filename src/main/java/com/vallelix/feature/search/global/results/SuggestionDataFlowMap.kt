/*
 * A Flow that re-emits each suggestion list from the wrapped flow as a Triple of the fixed query,
 * a null SuggestionsLoaded slot and the list.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Extracted lambda. Usage: map
class SuggestionDataFlowMap(
    private val flow: Flow<List<SuggestionDataModel>>,
    private val query: Query
) : Flow<Triple<Query, GlobalSearchResultsResult.SuggestionsLoaded?, List<SuggestionDataModel>>> {
    override suspend fun collect(collector: FlowCollector<Triple<Query, GlobalSearchResultsResult.SuggestionsLoaded?, List<SuggestionDataModel>>>) {
        // Each call to collect starts a fresh collection of the wrapped flow, and nothing is
        // emitted until that flow emits.
        flow.collect { suggestions ->
            collector.emit(Triple(query, null, suggestions))
        }
    }
}
