/*
 * Declares the closed set of inputs for composing a message, as subclasses of one sealed type that
 * implements Action. Because the hierarchy is sealed, a when expression over ComposeAction can
 * cover every case without an else branch. All cases except ClearSuggestions carry a messageEid,
 * and most also carry a networkEid, so each input names the message it concerns.
 */
package com.vallelix.feature.compose.message

import com.giphy.sdk.core.models.Media
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.viewmodel.rx.Action

sealed class ComposeAction : Action {
    /**
     * The recipient type, other-user and parent-comment fields default to null, so callers pass
     * only the ones that apply, while isMarkdown has no default and must always be given.
     */
    data class LoadData(
        val networkEid: String,
        val messageEid: String,
        val messageType: MessageModel.Type,
        val recipientEid: String,
        val recipientType: RecipientModel.Type? = null,
        val otherUserEid: String? = null,
        val isMarkdown: Boolean,
        val parentCommentEid: String? = null,
    ) : ComposeAction()

    data class CheckUrl(
        val networkEid: String,
        val messageEid: String,
        val text: CharSequence,
        val messageType: MessageModel.Type = MessageModel.Type.UNKNOWN,
    ) : ComposeAction()

    data class BodyChanged(
        val networkEid: String,
        val messageEid: String,
        val text: CharSequence,
        val isMarkdown: Boolean = false,
    ) : ComposeAction()

    /**
     * The type itself does not check start and count against the length of text.
     */
    data class CheckMentions(
        val networkEid: String,
        val messageEid: String,
        val text: CharSequence,
        val start: Int,
        val count: Int,
    ) : ComposeAction()

    /**
     * As a data object with no fields, every ClearSuggestions is the same instance and compares
     * equal.
     */
    data object ClearSuggestions : ComposeAction()

    data class Send(
        val networkEid: String,
        val messageEid: String,
        val text: CharSequence,
        val isEdit: Boolean,
        val isMarkdown: Boolean = false,
    ) : ComposeAction()

    data class SelectGiphy(
        val messageEid: String,
        val giphyMedia: Media,
        val messageType: MessageModel.Type = MessageModel.Type.UNKNOWN,
    ) : ComposeAction()

    data class DiscardChanges(val messageEid: String) : ComposeAction()

    data class DeleteAttachment(
        val networkEid: String,
        val messageEid: String,
        val attachmentEid: String,
    ) : ComposeAction()

    data class DeleteUrlMeta(
        val networkEid: String,
        val messageEid: String,
        val metaEid: String,
    ) : ComposeAction()

    /**
     * Unlike in LoadData, recipientType and recipientName have no defaults and must be passed
     * explicitly, even when null.
     */
    data class UpdateRecipient(
        val networkEid: String,
        val messageEid: String,
        val messageType: MessageModel.Type,
        val recipientEid: String,
        val recipientType: RecipientModel.Type?,
        val shouldFindDefault: Boolean,
        val recipientName: String?,
    ) : ComposeAction()
}
