/*
 * Holds what the global search results screen renders: loading, error and empty flags, the rows
 * and filter pills, and OneShot-wrapped events for navigation, storage permission, snackbar text
 * and scrolling to a result.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.FilterPillUiModel
import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.feature.search.global.SearchScrollContext
import com.vallelix.feature.search.global.SearchUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class GlobalSearchResultsState(
    val isLoading: Boolean,
    val error: Throwable?,
    val isInitialScreen: Boolean,
    val isEmptyContent: Boolean,
    val searchResults: Results,
    val filterPills: List<FilterPillUiModel>,
    val navigateTo: OneShot<SearchNavigation?>,
    val requestStoragePermission: OneShot<Unit>,
    val showSnackbar: OneShot<String>,
    val scrollToSearchResult: OneShot<SearchScrollContext>,
) : UiStateWithId by UiStateWithIdDelegate() {

    /**
     * Type marks whether result holds suggestion rows or search result rows.
     */
    data class Results(val type: Type, val result: List<SearchUiModel>) {
        enum class Type { SUGGESTION, RESULT }
    }
}
