/*
 * Hands Compose previews one fixed state built from createConversation's messages, so the message
 * list can be previewed without a loaded conversation or network eid. The error OneShot is empty,
 * so the preview holds no pending error.
 */
package com.vallelix.feature.conversations.thread

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.vallelix.feature.conversations.createConversation
import com.vallelix.viewmodel.rx.OneShot

/**
 * Preview data: the sample messages of an unknown conversation, loaded, with more pages available.
 */
internal class ConversationThreadPreviewParameterProvider : PreviewParameterProvider<ConversationThreadState> {
    override val values: Sequence<ConversationThreadState>
        get() = sequenceOf(
            ConversationThreadState(
                networkEid = "",
                conversation = null,
                messages = createConversation(),
                isLoading = false,
                hasMore = true,
                error = OneShot.empty()
            )
        )
}
