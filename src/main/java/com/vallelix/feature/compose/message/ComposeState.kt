/*
 * Holds one immutable snapshot of the message compose screen: the draft text, the recipient,
 * mention suggestions, the embedded URL, attachments split by kind, the send status and events
 * wrapped in OneShot. The derived flags in the body are computed in the constructor from these
 * values, so every copy() recomputes them. Identity comes from UiStateWithIdDelegate.
 */
package com.vallelix.feature.compose.message

import com.vallelix.feature.uploads.ShowResizeImageConfirmation
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class ComposeState(
    val message: OneShot<CharSequence>,
    val recipient: RecipientUiModel?,
    val userSuggestions: UserSuggestions?,
    val embedUrl: AttachmentUiModel.Url?,
    val showEmbedPlaceholder: Boolean,
    val files: List<ComposeAttachmentUiModel>,
    val images: List<ComposeAttachmentUiModel>,
    val videos: List<ComposeAttachmentUiModel>,
    val gifs: List<ComposeAttachmentUiModel>,
    val status: Status,
    val isShowUI: Boolean,
    val receivedRealConversationEid: OneShot<String>,
    val sendingSucceed: OneShot<Unit>,
    val error: OneShot<Throwable>,
    val uploadAttachmentFailed: OneShot<ComposeAttachmentUiModel>,
    val showImageResizeConfirmation: OneShot<ShowResizeImageConfirmation>,
    val openImages: OneShot<OpenImages>,
    val isResizingImage: Boolean
) : UiStateWithId by UiStateWithIdDelegate() {

    // The footer is shown only while there are no user suggestions to display.
    val isShowFooterLayout: Boolean = userSuggestions?.suggestions.isNullOrEmpty()
    /**
     * Always the inverse of the footer flag, so only one of the two is shown; null suggestions or
     * an empty list give footer true and suggestions false.
     */
    val isShowUserSuggestions: Boolean = !isShowFooterLayout
    /**
     * Tests each entry's own flag instead of list emptiness, so a non-empty list with no video
     * entries still gives false.
     */
    val hasVideoAttachment: Boolean = videos.any { it.isVideo }
    val hasImageAttachment: Boolean = images.any { it.isImage }

    enum class Status {
        CAN_SEND,
        CAN_NOT_SEND,
        SENDING,
        SENDING_SUCCEED
    }

    data class OpenImages(
        val imageUrls: List<String>,
        val imageNames: List<String>,
        val selectedItemPosition: Int
    )
}
