/*
 * Immutable screen state for the drilldown search list, with navigation, permission requests and
 * snackbar text wrapped as OneShot fields.
 */
package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchNavigation
import com.vallelix.feature.search.global.SearchUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Interface delegation builds a fresh UiStateWithIdDelegate for every construction, including each
 * copy().
 */
data class GlobalSearchDrilldownState(
    val results: List<SearchUiModel>,
    val isLoading: Boolean,
    val isLastPage: Boolean,
    val isInitialScreen: Boolean,
    val isEmptyContent: Boolean,
    val error: Throwable?,
    val navigateTo: OneShot<SearchNavigation?>,
    val requestStoragePermission: OneShot<Unit>,
    val showSnackbar: OneShot<String>
) : UiStateWithId by UiStateWithIdDelegate()
