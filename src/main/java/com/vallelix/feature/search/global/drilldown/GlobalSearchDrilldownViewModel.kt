/*
 * Turns drill-down search results into GlobalSearchDrilldownState, and turns the screen's calls
 * into actions for the interactor. Each public method only posts an action. The interactor's
 * results come back through stateReducer, which for Loaded uses collectResults to build the row
 * list. The loading flag, the last-page flag and the list are set by separate results, so each one
 * changes only when its own result arrives. Navigation, the snackbar text and the storage
 * permission request are OneShot events, so each is consumed once.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.GlobalSearchUiMapper
import com.vallelix.feature.search.global.SearchFeedbackUiModel
import com.vallelix.feature.search.global.SearchItemUiModel
import com.vallelix.feature.search.global.SearchUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * All hits of one search type. The activity submits the query; its fragment loads, pages and
 * opens the hits.
 */
@HiltViewModel
class GlobalSearchDrilldownViewModel @Inject constructor(
    private val globalSearchUiMapper: GlobalSearchUiMapper,
    interactor: GlobalSearchDrilldownInteractor,
) : CoViewModel<GlobalSearchDrilldownAction, GlobalSearchDrilldownResult, GlobalSearchDrilldownState>(interactor) {

    /**
     * Before the first Loaded the initial screen is shown and nothing counts as the last page, so
     * paging is not blocked.
     */
    override fun getDefaultState() = GlobalSearchDrilldownState(
        results = emptyList(),
        isLoading = false,
        isLastPage = false,
        isInitialScreen = true,
        isEmptyContent = false,
        error = null,
        navigateTo = OneShot.empty(),
        requestStoragePermission = OneShot.empty(),
        showSnackbar = OneShot.empty(),
    )

    /**
     * Loaded replaces the whole list rather than appending, so each Loaded must carry every hit
     * loaded so far. Error clears loading but keeps the rows already shown.
     */
    override fun stateReducer(): (GlobalSearchDrilldownState, GlobalSearchDrilldownResult) -> GlobalSearchDrilldownState = { prevState, result ->
        when (result) {
            // With no query and no hits the initial screen shows; with a query and no hits, the
            // empty one.
            is GlobalSearchDrilldownResult.Loaded -> prevState.copy(
                results = collectResults(result),
                error = null,
                isInitialScreen = result.query.isEmpty() && result.results.isEmpty(),
                isEmptyContent = result.query.isNotEmpty() && result.results.isEmpty(),
            )
            is GlobalSearchDrilldownResult.HasMoreChanges -> prevState.copy(isLastPage = !result.hasMore)
            // Only these two results and Error change isLoading; Loaded leaves it as it was.
            GlobalSearchDrilldownResult.LoadingStarted -> prevState.copy(isLoading = true)
            GlobalSearchDrilldownResult.LoadingFinished -> prevState.copy(isLoading = false)
            is GlobalSearchDrilldownResult.Error -> prevState.copy(isLoading = false, error = result.error)
            is GlobalSearchDrilldownResult.Navigate -> prevState.copy(navigateTo = OneShot(result.navigation))
            // The snackbar text comes from the mapper, so it follows the app's localized strings.
            GlobalSearchDrilldownResult.FileDownloadStarted ->
                prevState.copy(showSnackbar = OneShot(globalSearchUiMapper.getDownloadStartedString()))
            GlobalSearchDrilldownResult.RequestStoragePermission -> prevState.copy(requestStoragePermission = OneShot(Unit))
        }
    }

    /**
     * A null query goes into the action as it is.
     */
    fun submitQuery(query: String?) {
        postAction(GlobalSearchDrilldownAction.SubmitQuery(query))
    }

    fun subscribe(type: SearchItemUiModel.SearchItemType, networkEid: String) {
        postAction(GlobalSearchDrilldownAction.Subscribe(type, networkEid))
    }

    /**
     * Load takes the network eid first and the type second, the opposite of this method's
     * parameters.
     */
    fun load(type: SearchItemUiModel.SearchItemType, networkEid: String) {
        postAction(GlobalSearchDrilldownAction.Load(networkEid, type))
    }

    /** offset is the number of rows shown. */
    fun loadMore(type: SearchItemUiModel.SearchItemType, offset: Int, networkEid: String) {
        postAction(GlobalSearchDrilldownAction.LoadMore(networkEid, type, offset))
    }

    fun navigateToDetail(searchItemUiModel: SearchItemUiModel, networkEid: String) {
        postAction(GlobalSearchDrilldownAction.NavigateToDetail(searchItemUiModel, networkEid))
    }

    fun navigateToFeedback() {
        postAction(GlobalSearchDrilldownAction.NavigateToFeedback)
    }

    /** The section title, then the hits; the feedback row leads when active and a query is typed. */
    private fun collectResults(loaded: GlobalSearchDrilldownResult.Loaded): List<SearchUiModel> {
        // Example: 3 hits give a title row showing the hit count plus 3 item rows, 4 rows in all.
        // With no hits there is no title row either.
        val rows = if (loaded.results.isEmpty()) emptyList() else listOf(
            globalSearchUiMapper.mapToTitleSectionUiModel(
                searchItemType = loaded.searchItemType,
                numberOfHits = loaded.numberOfHits,
                localizedBusinessUnit = loaded.localizedBusinessUnit,
                localizedDepartment = loaded.localizedDepartment,
            )
        ) + loaded.results.map { globalSearchUiMapper.mapToSearchItemUiModel(it) }
        // The check uses isNotBlank while the reducer uses isNotEmpty. A query of "  " with no
        // hits shows the empty screen without a feedback row. A query of "x" with no hits and
        // feedback active gives a list holding only the feedback row.
        return if (loaded.isFeedbackActive && loaded.query.isNotBlank()) listOf(SearchFeedbackUiModel) + rows else rows
    }
}
