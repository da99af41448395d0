package com.vallelix.viewmodel.selectusers

import com.vallelix.ui.models.UserUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The users to pick from (page by page, selected ones marked) and the ones picked, in the order
 * picked.
 */
data class SelectUsersState(
    val allUsers: List<UserUiModel>,
    val selectedUsers: List<UserUiModel>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val error: OneShot<Throwable>,
    val checkLoadMore: OneShot<Unit>,
    val selectionChanged: OneShot<Unit>
) : UiStateWithId by UiStateWithIdDelegate() {
    val hasParticipant: Boolean get() = selectedUsers.isNotEmpty()
}
