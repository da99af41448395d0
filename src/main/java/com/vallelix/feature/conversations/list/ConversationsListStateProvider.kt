/*
 * Gives Compose previews one sample list state: sample conversations from createConversations,
 * loading on, more pages available, not refreshing, and both OneShot events empty.
 */
package com.vallelix.feature.conversations.list

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.vallelix.feature.conversations.createConversations
import com.vallelix.viewmodel.rx.OneShot

internal class ConversationsListStateProvider : PreviewParameterProvider<ConversationsListState> {
    /**
     * As a getter, each read builds a fresh sequence and a fresh sample list.
     */
    override val values: Sequence<ConversationsListState>
        get() = sequenceOf(
            ConversationsListState(
                conversations = createConversations(),
                isLoading = true,
                isRefreshing = false,
                hasMore = true,
                startNewConversation = OneShot.empty(),
                error = OneShot.empty()
            )
        )
}
