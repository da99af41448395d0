/*
 * Each subclass is one request from the results screen; the ones that need data carry the network
 * eid, and the feedback request carries nothing.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.FilterPillUiModel
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SuggestionUiModel

/**
 * Actions sent by the global search results screen.
 */
sealed class GlobalSearchResultsAction {
    data class Subscribe(val networkEid: String) : GlobalSearchResultsAction()
    data class Load(val networkEid: String) : GlobalSearchResultsAction()

    /**
     * A null query is allowed.
     */
    data class SubmitQuery(val query: String?) : GlobalSearchResultsAction()
    data class ChangeQuery(val newText: String) : GlobalSearchResultsAction()
    /**
     * Opening a hit from the result list and opening one from a suggestion are separate actions,
     * because each carries a different UI model.
     */
    data class NavigateToDetail(val networkEid: String, val searchItemUiModel: SearchItemUiModel) : GlobalSearchResultsAction()
    data class NavigateToDetailFromSuggestion(val networkEid: String, val suggestionUiModel: SuggestionUiModel) :
        GlobalSearchResultsAction()

    /**
     * Carries only the type, so the drill-down screen gets one search type.
     */
    data class NavigateToDrilldown(val searchItemType: SearchItemUiModel.SearchItemType) : GlobalSearchResultsAction()
    data class SelectFilter(val filterPillUiModel: FilterPillUiModel) : GlobalSearchResultsAction()
    object NavigateToFeedback : GlobalSearchResultsAction()
}
