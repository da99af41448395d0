/*
 * Holds the immutable detail screen state for a news item, pairing lasting flags and data with
 * OneShot fields for events such as toasts, snackbars, permission requests and navigation.
 */
package com.vallelix.feature.news.detail

import com.vallelix.ui.models.NewsTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each instance, including each copy, builds its own UiStateWithIdDelegate. That delegate is not a
 * constructor property, so it plays no part in equals or copy.
 */
data class NewsItemState(
    val isLoading: Boolean,
    val isError: Boolean,
    val newsItem: NewsTileUiModel?,
    val attachmentNameToMimeTypeMap: Map<String, String>,
    val error: OneShot<Throwable>,
    val toast: OneShot<String>,
    val showSnackbar: OneShot<String>,
    val askForStoragePermission: OneShot<Unit>,
    val navigateTo: OneShot<NavigateTo>,
    val showAuthorContainer: Boolean,
    val showDuplicationInProgress: OneShot<Unit>,
    val isSeparateCommentsAndReactionsEnabled: Boolean
) : UiStateWithId by UiStateWithIdDelegate()
