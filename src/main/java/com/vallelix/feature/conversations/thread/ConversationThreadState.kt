package com.vallelix.feature.conversations.thread

import com.vallelix.feature.conversations.list.ConversationUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Screen state of one conversation: the conversation (null until known) and its messages, newest
 * first.
 */
data class ConversationThreadState(
    val networkEid: String,
    val conversation: ConversationUiModel?,
    val messages: List<ConversationMessageUiModel>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
