/*
 * Plain data classes, one per user choice, each holding the ids that
 * MessageActionsInteractorDelegate forwards to its use cases or navigations. Because they are data
 * classes, two taps with the same values give equal actions, yet each one is still processed
 * separately.
 */
package com.vallelix.viewmodel.delegates.messageactions

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.viewmodel.rx.Action
import java.time.LocalDateTime

/**
 * What the user asked to do with a message (or its author) on a detail or list screen; the
 * MessageActionsViewModelDelegate posts them and the MessageActionsInteractorDelegate carries
 * them out.
 */
sealed class MessageDetailAction : Action {
    data class OpenRecipients(val networkEid: String, val messageEid: String) : MessageDetailAction()
    data class ChangeReaction(
        val networkEid: String,
        val messageEid: String,
        val reacted: Boolean,
        val reactionType: ReactionType,
    ) : MessageDetailAction()
    data class ChangeSubscribe(val networkEid: String, val messageEid: String, val subscribed: Boolean) : MessageDetailAction()
    data class ChangeCommentable(val networkEid: String, val messageEid: String, val commentable: Boolean) : MessageDetailAction()
    data class ChangeReactable(val networkEid: String, val messageEid: String, val reactable: Boolean) : MessageDetailAction()
    /**
     * messageType decides the lock path: POLL goes through the poll lock use case, and every other
     * type goes through the message lock use case.
     */
    data class Lock(
        val networkEid: String,
        val messageEid: String,
        val locked: Boolean,
        val messageType: MessageModel.Type,
    ) : MessageDetailAction()
    data class Delete(val networkEid: String, val messageEid: String, val messageType: MessageModel.Type) : MessageDetailAction()
    /**
     * fileUrl may be null; the interactor then emits an Error instead of opening the preview.
     */
    data class PreviewFile(
        val networkEid: String,
        val fileUrl: String?,
        val fileName: String,
        val mimeType: String,
    ) : MessageDetailAction()
    /**
     * chosenDate may be null. It is passed to the pin use case and, together with messageType,
     * echoed in the optimistic pin result.
     */
    data class PinMessage(
        val networkEid: String,
        val messageEid: String,
        val chosenDate: LocalDateTime?,
        val messageType: MessageModel.Type,
    ) : MessageDetailAction()
    data class UnpinMessage(val networkEid: String, val messageEid: String) : MessageDetailAction()
    data class OpenEditComposeMessage(val messageType: MessageModel.Type, val messageEid: String) : MessageDetailAction()
    data class TranslateMessage(val networkEid: String, val messageEid: String) : MessageDetailAction()
    data class RemoveTranslation(val messageEid: String) : MessageDetailAction()
    /**
     * This action, BlockMessage, BlockUser and DuplicateMessage always end in an
     * UnsupportedOperationException Error result.
     */
    data class ReportMessage(val networkEid: String, val messageEid: String) : MessageDetailAction()
    data class ReportUser(val networkEid: String, val userEid: String) : MessageDetailAction()
    data class BlockMessage(val networkEid: String, val messageEid: String) : MessageDetailAction()
    data class BlockUser(val networkEid: String, val userEid: String) : MessageDetailAction()
    /**
     * The url is resolved by the download use case into a navigation, a file preview or a storage
     * permission request.
     */
    data class HandleUrlClick(val url: String) : MessageDetailAction()
    data class DuplicateMessage(val networkEid: String, val messageEid: String, val messageType: MessageModel.Type) : MessageDetailAction()
}
