/*
 * Holds the conversations list screen state that the view model's reducer builds;
 * startNewConversation and error are OneShot values set when a conversation starts or a failure
 * arrives.
 */
package com.vallelix.feature.conversations.list

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

@Suppress("LongParameterList")
internal data class ConversationsListState(
    val conversations: List<ConversationUiModel>,
    val isLoading: Boolean,
    val hasMore: Boolean,
    val isRefreshing: Boolean,
    val startNewConversation: OneShot<String>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
