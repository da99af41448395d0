/*
 * Posts actions to the CoViewModel base, which is built with the interactor, and folds each
 * ConversationsListResult into ConversationsListState through stateReducer, starting from
 * getDefaultState. Every public method posts one action except loadConversations, which posts a
 * load and then a subscription. The reducer turns domain conversations into UI models, adding
 * presence from the result's map for single conversations only, and keeps the loading, refreshing
 * and paging flags and the one-off events.
 */
package com.vallelix.feature.conversations.list

import android.util.Log
import com.vallelix.feature.conversations.ConversationUiMapper
import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class ConversationsListViewModel @Inject constructor(
    interactor: ConversationsListInteractor,
    private val conversationUiMapper: ConversationUiMapper
) : CoViewModel<ConversationsListAction, ConversationsListResult, ConversationsListState>(interactor) {

    /**
     * Posts a non-refresh load for the given network eid, which may be null, and then the
     * subscription action, in that order on every call.
     */
    fun loadConversations(networkEid: String?) {
        postAction(ConversationsListAction.LoadConversations(false, networkEid))
        postAction(ConversationsListAction.SubscribeToConversations)
    }

    fun loadNewConversations() {
        postAction(ConversationsListAction.LoadNewConversations)
    }

    /**
     * Refresh reuses LoadConversations with the refresh flag true and no network eid; if the
     * resulting LoadingStarted reports refreshing, the reducer sets isRefreshing instead of
     * isLoading.
     */
    fun refreshConversations() {
        postAction(ConversationsListAction.LoadConversations(true, null))
    }

    fun startNewConversation() {
        postAction(ConversationsListAction.StartNewConversation)
    }

    fun subscribeToEmitter() {
        postAction(ConversationsListAction.SubscribeToEmitter)
    }

    fun unsubscribeToEmitter() {
        postAction(ConversationsListAction.UnsubscribeToEmitter)
    }

    fun resumeSubscriptionToEmitter() {
        postAction(ConversationsListAction.ResumeSubscriptionToEmitter)
    }

    fun pauseSubscriptionToEmitter() {
        postAction(ConversationsListAction.PauseSubscriptionToEmitter)
    }

    /**
     * Starting point: empty list, idle flags, hasMore false until a LoadingFinished says
     * otherwise, and empty OneShot events.
     */
    override fun getDefaultState(): ConversationsListState {
        return ConversationsListState(
            conversations = emptyList(),
            isLoading = false,
            hasMore = false,
            isRefreshing = false,
            startNewConversation = OneShot.empty(),
            error = OneShot.empty()
        )
    }

    /**
     * LoadSuccessful replaces the whole list rather than appending; loading flags change only on
     * LoadingStarted, LoadingFinished and Error.
     */
    override fun stateReducer(): (
        prevState: ConversationsListState,
        result: ConversationsListResult
    ) -> ConversationsListState =
        { prevState, result ->
            when (result) {
                is ConversationsListResult.LoadSuccessful -> prevState.copy(
                    conversations = result.conversationsList.map { conversation ->
                        val otherParticipant = conversation.details as? ConversationModel.ConversationDetail.Single
                        // Only Single details have an other user to look up, so other detail
                        // types, or an eid missing from presenceMap, leave this null. The pair's
                        // first element becomes status and its second feeds isDnd.
                        val conversationPresenceConnectState =
                            otherParticipant?.otherUserEid?.let { result.presenceMap[it] }
                        // With no presence entry, status is passed as null and isDnd falls back to
                        // false.
                        conversationUiMapper.mapToUiModel(
                            activeUser = result.activeUser,
                            model = conversation,
                            status = conversationPresenceConnectState?.first,
                            isDnd = conversationPresenceConnectState?.second ?: false
                        )
                    }
                )

                is ConversationsListResult.LoadingStarted -> prevState.copy(
                    isLoading = !result.isRefreshing,
                    isRefreshing = result.isRefreshing
                )

                is ConversationsListResult.LoadingFinished -> prevState.copy(
                    isLoading = false,
                    isRefreshing = false,
                    hasMore = result.hasMore
                )

                is ConversationsListResult.Error -> prevState.copy(
                    isLoading = false,
                    isRefreshing = false,
                    error = OneShot(result.throwable)
                ).also {
                    // Logged after the copy is built, so the failure reaches both the UI error
                    // event and Logcat.
                    Log.e("ConversationsViewModel", "stateReducer", result.throwable)
                }

                is ConversationsListResult.StartNewConversation ->
                    prevState.copy(startNewConversation = OneShot(result.networkEid))
            }
        }
}
