/*
 * Keeps the state of the global search results screen. Each public method only wraps its arguments
 * in a GlobalSearchResultsAction and posts it. GlobalSearchResultsResult values come back into
 * stateReducer, which copies the previous state into the next, starting from getDefaultState.
 * Loaded and SuggestionsLoaded both replace searchResults, told apart by their Type, and they use
 * GlobalSearchUiMapper and SearchSuggestionsUiMapper to build the rows. Events the screen reacts
 * to are set as new OneShot values rather than as flags.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.FilterPillUiModel
import com.vallelix.feature.search.global.GlobalSearchUiMapper
import com.vallelix.feature.search.global.SearchFeedbackUiModel
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchScrollContext
import com.vallelix.feature.search.global.SearchSuggestionsUiMapper
import com.vallelix.feature.search.global.SearchUiModel
import com.vallelix.feature.search.global.SuggestionUiModel
import com.vallelix.usecase.model.FilterModel
import com.vallelix.usecase.model.GenericGroup
import com.vallelix.usecase.model.SearchModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class GlobalSearchResultsViewModel @Inject constructor(
    private val globalSearchUiMapper: GlobalSearchUiMapper,
    private val searchSuggestionsUiMapper: SearchSuggestionsUiMapper,
    interactor: GlobalSearchResultsInteractor,
) : CoViewModel<GlobalSearchResultsAction, GlobalSearchResultsResult, GlobalSearchResultsState>(interactor) {
    /**
     * Starts on the initial screen with an empty RESULT list, nothing loading and no pending
     * events.
     */
    override fun getDefaultState() =
            GlobalSearchResultsState(
                isLoading = false,
                error = null,
                isInitialScreen = true,
                isEmptyContent = false,
                searchResults = GlobalSearchResultsState.Results(GlobalSearchResultsState.Results.Type.RESULT, emptyList()),
                filterPills = emptyList(),
                navigateTo = OneShot.empty(),
                requestStoragePermission = OneShot.empty(),
                showSnackbar = OneShot.empty(),
                scrollToSearchResult = OneShot.empty(),
            )

    override fun stateReducer(): (GlobalSearchResultsState, GlobalSearchResultsResult) -> GlobalSearchResultsState = { prevState, result ->
        when (result) {
            is GlobalSearchResultsResult.Error -> {
                // An error keeps the previous searchResults and filterPills, but clears both
                // screen flags and stops loading.
                prevState.copy(
                    isLoading = false,
                    error = result.error,
                    isInitialScreen = false,
                    isEmptyContent = false,
                )
            }

            is GlobalSearchResultsResult.Loaded -> {
                // Loaded leaves isLoading alone, and LoadingFinished resets it. The two flags
                // split on the query: an empty query with no categories sets isInitialScreen to
                // true, the query "shoes" with no categories sets isEmptyContent to true, and any
                // non-empty list sets both to false.
                prevState.copy(
                    error = null,
                    isInitialScreen = result.query.isNullOrEmpty() && result.searchList.isEmpty(),
                    isEmptyContent = !result.query.isNullOrEmpty() && result.searchList.isEmpty(),
                    searchResults = GlobalSearchResultsState.Results(
                        type = GlobalSearchResultsState.Results.Type.RESULT,
                        result =
                            result.searchList
                                .flatMap {
                                    // Each category model expands into its own block of rows, and
                                    // the blocks keep the order of searchList. The feedback row is
                                    // then added in front of all of them.
                                    collectSearchResults(
                                        model = it,
                                        businessUnit = result.localizedBusinessUnit,
                                        department = result.localizedDepartment,
                                        numberOfItemsPerCategory = result.numberOfItemsPerCategory,
                                    )
                                }.addFeedbackIfNecessary(
                                    result.isFeedbackActive,
                                    result.query,
                                ),
                    ),
                )
            }

            GlobalSearchResultsResult.LoadingStarted -> {
                // Only the loading flag changes, so rows from the last search stay in state while
                // the next one loads.
                prevState.copy(isLoading = true)
            }

            GlobalSearchResultsResult.LoadingFinished -> {
                prevState.copy(isLoading = false)
            }

            is GlobalSearchResultsResult.Navigate -> {
                // A fresh OneShot is set for each Navigate, even if the navigation equals the
                // previous one.
                prevState.copy(navigateTo = OneShot(result.navigation))
            }

            GlobalSearchResultsResult.FileDownloadStarted -> {
                // The snackbar text comes from the mapper at the moment the download starts.
                prevState.copy(
                    showSnackbar =
                        OneShot(
                            globalSearchUiMapper.getDownloadStartedString(),
                        ),
                )
            }

            GlobalSearchResultsResult.RequestStoragePermission -> {
                prevState.copy(
                    requestStoragePermission =
                        OneShot(
                            Unit,
                        ),
                )
            }

            is GlobalSearchResultsResult.SuggestionsLoaded -> {
                // Suggestions never set isEmptyContent. With a non-empty query and no suggestions,
                // the list still holds the query header row from getSuggestionsList.
                prevState.copy(
                    error = null,
                    isInitialScreen = result.query.isNullOrEmpty() && result.suggestionsList.isEmpty(),
                    isEmptyContent = false,
                    searchResults = GlobalSearchResultsState.Results(
                        type = GlobalSearchResultsState.Results.Type.SUGGESTION,
                        result = getSuggestionsList(result),
                    ),
                )
            }

            is GlobalSearchResultsResult.FiltersLoaded -> {
                prevState.copy(
                    filterPills =
                        result.filters.map {
                            globalSearchUiMapper.mapToFilterPill(
                                filterModel = it,
                                localizedBusinessUnit = result.localizedBusinessUnit,
                                localizedDepartment = result.localizedDepartment,
                            )
                        },
                )
            }

            is GlobalSearchResultsResult.FilterSelected -> {
                // The all filter maps to a null type, and a search filter maps its type to the UI
                // item type.
                val scrollToSearchItemType =
                    when (val filterModel = result.filterModel) {
                        is FilterModel.AllFilterModel -> null
                        is FilterModel.SearchFilterModel ->
                            globalSearchUiMapper.mapSearchItemType(
                                filterModel.type,
                            )
                    }
                // Each selection posts a new scroll event, even when the same filter is chosen
                // twice.
                prevState.copy(
                    scrollToSearchResult = OneShot(
                        SearchScrollContext(
                            type = scrollToSearchItemType,
                        ),
                    ),
                )
            }
        }
    }

    fun subscribe(networkEid: String) {
        postAction(GlobalSearchResultsAction.Subscribe(networkEid))
    }

    fun load(networkEid: String) {
        postAction(GlobalSearchResultsAction.Load(networkEid))
    }

    /**
     * A null query is sent as an empty string, so the action never carries null.
     */
    fun submitQuery(query: String?) {
        postAction(GlobalSearchResultsAction.SubmitQuery(query.orEmpty()))
    }

    fun navigateToFeedback() {
        postAction(GlobalSearchResultsAction.NavigateToFeedback)
    }

    fun navigateToDetail(
        searchItemUiModel: SearchItemUiModel,
        networkEid: String,
    ) {
        postAction(GlobalSearchResultsAction.NavigateToDetail(networkEid, searchItemUiModel))
    }

    /**
     * Posts NavigateToDetailFromSuggestion rather than NavigateToDetail, which keeps taps on
     * suggestions apart from taps on results.
     */
    fun navigateToDetail(
        suggestionUiModel: SuggestionUiModel,
        networkEid: String,
    ) {
        postAction(GlobalSearchResultsAction.NavigateToDetailFromSuggestion(networkEid, suggestionUiModel))
    }

    fun navigateToDrilldown(searchItemType: SearchItemUiModel.SearchItemType) {
        postAction(GlobalSearchResultsAction.NavigateToDrilldown(searchItemType))
    }

    fun changeQuery(newText: String) {
        postAction(GlobalSearchResultsAction.ChangeQuery(newText))
    }

    fun selectFilter(filterUiModel: FilterPillUiModel) {
        postAction(GlobalSearchResultsAction.SelectFilter(filterUiModel))
    }

    /**
     * Builds one category block: a title row with the hit count, a row for each returned result,
     * then a show-all row only when there are more hits than numberOfItemsPerCategory. For
     * example, 12 hits with a limit of 3 gives the title, the result rows and show-all. Exactly 3
     * hits gives no show-all, since the check is strictly greater.
     */
    private fun collectSearchResults(
        model: SearchModel,
        businessUnit: GenericGroup,
        department: GenericGroup,
        numberOfItemsPerCategory: Int,
    ): List<SearchUiModel> =
        listOf(
            globalSearchUiMapper.mapToTitleSectionUiModel(
                searchItemType = model.searchItemType,
                numberOfHits = model.numberOfHits,
                localizedBusinessUnit = businessUnit,
                localizedDepartment = department,
            ),
        ) +
            model.results.map { globalSearchUiMapper.mapToSearchItemUiModel(it) } +
            listOfNotNull(
                if (model.numberOfHits > numberOfItemsPerCategory) {
                    globalSearchUiMapper.mapToShowAllSectionUiModel(
                        searchItemType = model.searchItemType,
                        numberOfHits = model.numberOfHits,
                        localizedBusinessUnit = businessUnit,
                        localizedDepartment = department,
                    )
                } else {
                    null
                },
            )

    /**
     * The query header row is always first, even for an empty query, which becomes an empty
     * string. The section row and one row per suggestion follow only when suggestions exist, so
     * two suggestions give four rows and none gives one.
     */
    private fun getSuggestionsList(loaded: GlobalSearchResultsResult.SuggestionsLoaded): List<SearchUiModel> =
        listOf(searchSuggestionsUiMapper.getSuggestionQueryHeader(loaded.query.orEmpty())) +
            if (loaded.suggestionsList.isNotEmpty()) {
                listOf(searchSuggestionsUiMapper.getSuggestionSection()) +
                    loaded.suggestionsList.map { searchSuggestionsUiMapper.mapSuggestion(it) }
            } else {
                emptyList()
            }

    /**
     * Puts the feedback row at the top only when feedback is active and the query has non-blank
     * text. Unlike the flags in stateReducer, this checks for blankness, so a query of only spaces
     * with no hits sets isEmptyContent yet gets no feedback row.
     */
    private fun List<SearchUiModel>.addFeedbackIfNecessary(
        isFeedbackActive: Boolean,
        query: String?,
    ) = if (isFeedbackActive && !query.isNullOrBlank()) {
        listOf(SearchFeedbackUiModel) + this
    } else {
        this
    }
}
