package com.vallelix.viewmodel.timeline

import com.vallelix.ui.models.Message
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.pinning.PinnedItemsUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.ui.view.FabState
import com.vallelix.viewmodel.rx.OneShot

/**
 * A network, group or user timeline: its tiles, the pinned row, the compose button and one-shot
 * events (navigation, messages, errors).
 */
data class TimelineState(
    val isLoading: Boolean,
    val isError: Boolean,
    val items: List<Message>,
    val pinnedItemsUiModel: PinnedItemsUiModel?,
    val fabState: OneShot<FabState>,
    val isSearchEnabled: Boolean,
    val timelineRestriction: TimelineRestriction,
    val navigateTo: OneShot<NavigateTo>,
    val pinMessage: OneShot<String>,
    val error: OneShot<Throwable>,
    val animateVotedPoll: OneShot<Message>,
    val showSnackbar: OneShot<String>,
    val showDuplicationInProgress: OneShot<Unit>,
) : UiStateWithId by UiStateWithIdDelegate()
