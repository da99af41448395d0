/*
 * A closed set of result values for global search results: loading markers, suggestions, filters
 * and results, errors, downloads and navigation.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchModel
import com.vallelix.usecase.model.SuggestionModel

sealed class GlobalSearchResultsResult {
    /**
     * Loading markers carry no data, so one shared instance of each serves every emission.
     */
    data object LoadingStarted : GlobalSearchResultsResult()
    data object LoadingFinished : GlobalSearchResultsResult()
    /**
     * The query is nullable, so suggestions can arrive with no query attached.
     */
    data class SuggestionsLoaded(val query: String?, val suggestionsList: List<SuggestionModel>) : GlobalSearchResultsResult()
    data class FiltersLoaded(val filters: List<FilterModel>, val localizedBusinessUnit: GenericGroup, val localizedDepartment: GenericGroup) :
        GlobalSearchResultsResult()
    data class FilterSelected(val filterModel: FilterModel) : GlobalSearchResultsResult()
    /**
     * Bundles the search hits with the query, the feedback flag, both localized groups and a
     * per-category item count.
     */
    data class Loaded(
        val searchList: List<SearchModel>,
        val query: String?,
        val isFeedbackActive: Boolean,
        val localizedBusinessUnit: GenericGroup,
        val localizedDepartment: GenericGroup,
        val numberOfItemsPerCategory: Int
    ) : GlobalSearchResultsResult()
    data class Error(val error: Throwable) : GlobalSearchResultsResult()
    data object FileDownloadStarted : GlobalSearchResultsResult()
    /**
     * The navigation is nullable, so a Navigate result may carry no destination.
     */
    data class Navigate(val navigation: SearchNavigation?) : GlobalSearchResultsResult()
    data object RequestStoragePermission : GlobalSearchResultsResult()
}
