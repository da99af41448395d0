/*
 * Turns calls from the group chat settings screen into actions posted to the CoViewModel base. Its
 * interactor answers with results, and stateReducer folds them into ChatSettingsState. Every
 * public method here only posts actions and never touches state directly. Navigation requests and
 * errors travel as fresh OneShot values in the state. Loading, edit mode and paging flags are
 * plain fields that the reducer overwrites.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.ui.models.UserUiModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChatSettingsViewModel @Inject constructor(
    interactor: ChatSettingsInteractor
) : CoViewModel<ChatSettingsAction, ChatSettingsResult, ChatSettingsState>(interactor) {

    /**
     * The header and the first participants page are requested together. Offset 0 starts the list
     * from its beginning.
     */
    fun loadData(networkEid: String, chatEid: String) {
        postAction(ChatSettingsAction.LoadHeader(networkEid, chatEid))
        postAction(ChatSettingsAction.LoadParticipants(networkEid, chatEid, 0))
    }

    fun loadMoreParticipants(networkEid: String, chatEid: String, offset: Int) {
        postAction(ChatSettingsAction.LoadParticipants(networkEid, chatEid, offset))
    }

    fun onUserClicked(networkEid: String, userEid: String) {
        postAction(ChatSettingsAction.NavigateToUser(networkEid, userEid))
    }

    /**
     * The participants' eids are loaded first; the state then asks the screen to open the user
     * selection with them.
     */
    fun onAddParticipantsClicked(networkEid: String, chatEid: String) {
        postAction(ChatSettingsAction.LoadAllParticipantsEids(networkEid, chatEid))
    }

    fun addParticipants(networkEid: String, chatEid: String, userEids: Collection<String>) {
        postAction(ChatSettingsAction.AddParticipants(networkEid, chatEid, userEids))
    }

    fun uploadChatAvatar(uri: String, networkEid: String, chatEid: String) {
        postAction(ChatSettingsAction.UploadAvatar(uri, networkEid, chatEid))
    }

    fun startEditMode() {
        postAction(ChatSettingsAction.StartEditMode)
    }

    fun endEditModeWithoutChanges() {
        postAction(ChatSettingsAction.FinishEditMode)
    }

    /**
     * The title update is posted before FinishEditMode, so the rename is requested ahead of
     * leaving edit mode. endEditModeWithoutChanges posts only the second action.
     */
    fun endEditMode(networkEid: String, chatEid: String, title: String) {
        postAction(ChatSettingsAction.UpdateTitle(networkEid, chatEid, title))
        postAction(ChatSettingsAction.FinishEditMode)
    }

    /**
     * hasMoreParticipants starts true, so the list may ask for more before any page has said
     * otherwise. Every OneShot starts empty.
     */
    override fun getDefaultState() = ChatSettingsState(
        title = null,
        avatar = null,
        participantsCount = 0,
        participants = emptyList(),
        hasMoreParticipants = true,
        isLoading = false,
        isInEditMode = false,
        error = OneShot.empty(),
        navigateToUser = OneShot.empty(),
        blockNavigateToAnonymizedUser = OneShot.empty(),
        navigateToAddParticipants = OneShot.empty()
    )

    /**
     * Each result changes only its own fields through copy. ParticipantsLoaded replaces the
     * participant list rather than appending to it. LoadingError only clears isLoading; a separate
     * Error result carries the throwable.
     */
    override fun stateReducer(): (ChatSettingsState, ChatSettingsResult) -> ChatSettingsState = { state, result ->
        when (result) {
            is ChatSettingsResult.LoadingStarted -> state.copy(isLoading = true)
            is ChatSettingsResult.LoadingFinished, is ChatSettingsResult.LoadingError -> state.copy(isLoading = false)
            is ChatSettingsResult.NavigateToUser -> state.copy(navigateToUser = OneShot(result.userEid))
            is ChatSettingsResult.ChatLoaded -> {
                // A chat whose details are not a Group leaves the title and avatar null and the
                // participant count at 0.
                val group = result.chat.details as? ConversationModel.ConversationDetail.Group
                state.copy(
                    title = group?.title,
                    avatar = group?.iconThumbnailUrl,
                    participantsCount = group?.numParticipants ?: 0
                )
            }
            is ChatSettingsResult.ParticipantsLoaded -> state.copy(
                participants = result.otherUsers.map { (user, status, isDnd) ->
                    UserUiModel(
                        eid = user.eid,
                        name = user.name.fullName,
                        avatarUri = user.avatarUrl,
                        jobTitle = user.jobTitle,
                        onlineStatus = status,
                        isDnd = isDnd,
                        isExternal = user.isExternal == true,
                        userState = user.userState
                    )
                }
            )
            is ChatSettingsResult.ParticipantEidsLoaded -> state.copy(navigateToAddParticipants = OneShot(result.eids))
            is ChatSettingsResult.EditModeChanges -> state.copy(isInEditMode = result.isEditMode)
            is ChatSettingsResult.BlockNavigateToAnonymizedUser -> state.copy(blockNavigateToAnonymizedUser = OneShot(Unit))
            is ChatSettingsResult.HasMoreChanged -> state.copy(hasMoreParticipants = result.hasMore)
            is ChatSettingsResult.Error -> state.copy(error = OneShot(result.error))
        }
    }
}
