/*
 * Runs the suggestions use case with the Load action's networkEid and the query text.
 */
package com.vallelix.feature.search.global.results

private suspend fun fetchSuggestions(
    interactor: GlobalSearchResultsInteractor,
    action: GlobalSearchResultsAction.Load,
    query: Query
) {
    interactor.getSuggestionsUseCase.execute(action.networkEid, query.query)
}
