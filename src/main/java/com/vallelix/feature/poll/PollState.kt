package com.vallelix.feature.poll

import com.vallelix.ui.models.PollTileUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * What the poll detail screen shows; the OneShot fields are one-time events.
 */
data class PollState(
    val isLoading: Boolean,
    val isLoadingFailed: Boolean,
    val poll: PollTileUiModel?,
    val navigateTo: OneShot<NavigateTo>,
    val showSnackbar: OneShot<String>,
    val error: OneShot<Throwable>,
) : UiStateWithId by UiStateWithIdDelegate()
