/*
 * Screen model of a conversation thread. open and loadMore post actions to
 * ConversationThreadInteractor, and stateReducer folds its results into ConversationThreadState,
 * starting from getDefaultState. The reducer maps models to UI models with ConversationUiMapper,
 * so each MessagesLoaded rebuilds the whole message list. Message i is mapped with messages i-1
 * and i+1, so in a list of three the first gets null as its previous and the last gets null as its
 * next.
 */
package com.vallelix.feature.conversations.thread

import com.vallelix.feature.conversations.ConversationUiMapper
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ConversationThreadViewModel @Inject constructor(
    interactor: ConversationThreadInteractor,
    private val conversationUiMapper: ConversationUiMapper
) : CoViewModel<ConversationThreadAction, ConversationThreadResult, ConversationThreadState>(interactor) {

    /**
     * Pass a conversation eid to open a known conversation, or user eids to find or start one; the
     * eid wins when both are given.
     */
    fun open(conversationEid: String?, userEids: List<String>?) {
        postAction(ConversationThreadAction.Open(conversationEid, userEids))
    }

    /**
     * A newer LoadMore cancels a running one in the interactor.
     */
    fun loadMore(conversationEid: String) {
        postAction(ConversationThreadAction.LoadMore(conversationEid))
    }

    /**
     * isLoading stays true until the first LoadingFinished or Error arrives, and hasMore stays
     * false until a page load reports otherwise.
     */
    override fun getDefaultState() = ConversationThreadState(
        networkEid = "",
        conversation = null,
        messages = emptyList(),
        isLoading = true,
        hasMore = false,
        error = OneShot.empty()
    )

    /**
     * Messages come newest first: the next message of one is the older one above it.
     */
    override fun stateReducer(): (ConversationThreadState, ConversationThreadResult) -> ConversationThreadState =
        { prevState, result ->
            when (result) {
                is ConversationThreadResult.NetworkLoaded -> prevState.copy(networkEid = result.networkEid)
                is ConversationThreadResult.ConversationLoaded -> prevState.copy(
                    conversation = conversationUiMapper.mapToUiModel(result.activeUser, result.conversation, result.status, result.isDnd)
                )
                is ConversationThreadResult.MessagesLoaded -> prevState.copy(
                    messages = result.messages.mapIndexed { index, message ->
                        conversationUiMapper.mapToUiModel(
                            result.activeUser,
                            message,
                            result.messages.getOrNull(index - 1),
                            result.messages.getOrNull(index + 1)
                        )
                    }
                )
                is ConversationThreadResult.LoadingStarted -> prevState.copy(isLoading = true)
                is ConversationThreadResult.LoadingFinished -> prevState.copy(isLoading = false, hasMore = result.hasMore)
                is ConversationThreadResult.Error -> prevState.copy(isLoading = false, error = OneShot(result.throwable))
            }
        }
}
