/*
 * Defines the closed set of results a chat settings flow can emit: loading progress, loaded chat
 * or participant data, navigation, edit mode, paging and error signals. A `when` over this class
 * must cover every subtype.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status

sealed class ChatSettingsResult {
    data object LoadingStarted : ChatSettingsResult()
    data object LoadingFinished : ChatSettingsResult()
    data object LoadingError : ChatSettingsResult()
    data class NavigateToUser(val userEid: String) : ChatSettingsResult()

    data class ChatLoaded(
        val chat: ConversationModel,
        val currentUser: UserModel
    ) : ChatSettingsResult()

    /**
     * Each entry pairs another participant with a Status and a Boolean flag, kept apart from
     * currentUser.
     */
    data class ParticipantsLoaded(
        val currentUser: UserModel,
        val otherUsers: List<Triple<UserModel, Status, Boolean>>
    ) : ChatSettingsResult()

    data class ParticipantEidsLoaded(val eids: Collection<String>) : ChatSettingsResult()
    data class EditModeChanges(val isEditMode: Boolean) : ChatSettingsResult()
    data object BlockNavigateToAnonymizedUser : ChatSettingsResult()
    data class HasMoreChanged(val hasMore: Boolean) : ChatSettingsResult()
    data class Error(val error: Throwable) : ChatSettingsResult()
}
