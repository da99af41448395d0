/*
 * Holds one snapshot of the update screen: loading and error flags, optional tile models for the
 * update and the app update, and one-shot values for errors, navigation and snackbar text.
 */
package com.vallelix.viewmodel.update

import com.vallelix.ui.models.AppUpdateTileUiModel
import com.vallelix.ui.models.UpdateTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each instance, including each copy(), builds its own UiStateWithIdDelegate, and the delegated
 * members take no part in the generated equals, hashCode or copy.
 */
data class UpdateState(
    val isLoading: Boolean,
    val isError: Boolean,
    val update: UpdateTileUiModel?,
    val appUpdate: AppUpdateTileUiModel?,

    val error: OneShot<Throwable>,
    val navigateTo: OneShot<NavigateTo>,
    val showSnackbar: OneShot<String>,
) : UiStateWithId by UiStateWithIdDelegate()
