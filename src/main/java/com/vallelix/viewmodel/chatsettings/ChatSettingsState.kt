package com.vallelix.viewmodel.chatsettings

import com.vallelix.ui.models.UserUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The group chat's header (title, avatar, number of participants), its other participants page by
 * page, and the one-time events the screen acts on.
 */
data class ChatSettingsState(
    val title: String?,
    val avatar: String?,
    val participantsCount: Int,
    val participants: List<UserUiModel>,
    val hasMoreParticipants: Boolean,
    val isLoading: Boolean,
    val isInEditMode: Boolean,
    val error: OneShot<Throwable>,
    val navigateToUser: OneShot<String>,
    val blockNavigateToAnonymizedUser: OneShot<Unit>,
    val navigateToAddParticipants: OneShot<Collection<String>>
) : UiStateWithId by UiStateWithIdDelegate()
