/*
 * Turns user actions on a message into MessageDetailAction values and passes each one to a single
 * postAction callback. The covered actions are reactions, subscription, lock, pin, delete, report,
 * block, translation, file preview, link clicks and duplication. The interface declares the
 * contract, and Impl forwards each call by wrapping its arguments, doing no other work. Callers
 * must assign postAction before any forwarding method runs. The string getters post nothing; they
 * only look up texts through StringProvider.
 */
package com.vallelix.viewmodel.delegates.messageactions

import com.vallelix.module.data.model.domain.MessageModel.Type
import com.vallelix.module.data.model.domain.ReactableModel.ReactionType
import com.vallelix.ui.models.AttachmentUiModel.File
import com.vallelix.ui.models.Reactable
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.BlockMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.BlockUser
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ChangeCommentable
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ChangeReactable
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ChangeReaction
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ChangeSubscribe
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.Delete
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.DuplicateMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.HandleUrlClick
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.Lock
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.OpenEditComposeMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.OpenRecipients
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.PinMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.PreviewFile
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.RemoveTranslation
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ReportMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.ReportUser
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.TranslateMessage
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction.UnpinMessage
import com.vallelix.viewmodel.delegates.messageactions.PinResult.PinFail
import com.vallelix.viewmodel.delegates.messageactions.PinResult.PinOptimisticSuccess
import com.vallelix.viewmodel.delegates.messageactions.PinResult.UnpinFail
import com.vallelix.viewmodel.delegates.messageactions.PinResult.UnpinOptimisticSuccess
import java.time.LocalDateTime
import javax.inject.Inject

interface MessageActionsViewModelDelegate {
    fun openRecipients(networkEid: String, messageEid: String)
    /**
     * Here reacted is the state to request, passed through as given, unlike the overload below
     * that derives it.
     */
    fun changeReaction(
        networkEid: String,
        messageEid: String,
        reacted: Boolean,
        reactionType: ReactionType
    )

    /**
     * Derives the toggle from the message's current state: if message.reactions.isReacted is true,
     * it sends reacted = false, which asks to remove the reaction, and the reverse when it is
     * false.
     */
    fun changeReaction(
        networkEid: String,
        message: Reactable,
        reactionType: ReactionType
    ) {
        changeReaction(
            networkEid = networkEid,
            messageEid = message.eid,
            reacted = !message.reactions.isReacted,
            reactionType = reactionType
        )
    }

    fun changeSubscribed(
        networkEid: String,
        messageEid: String,
        subscribed: Boolean
    )
    fun changeCommentable(networkEid: String, messageEid: String, commentable: Boolean)
    fun changeReactable(networkEid: String, messageEid: String, reactable: Boolean)
    fun changeLocked(
        networkEid: String,
        messageEid: String,
        messageType: Type,
        locked: Boolean
    )
    fun delete(networkEid: String, messageEid: String, messageType: Type)
    /**
     * A null chosenDate is accepted and is carried unchanged into PinMessage and later into
     * PinOptimisticSuccess for the result text.
     */
    fun pin(networkEid: String, messageEid: String, chosenDate: LocalDateTime?, messageType: Type)
    fun unpin(networkEid: String, messageEid: String)
    fun downloadFile(networkEid: String, model: File)
    fun openEditMessage(messageEid: String, messageType: Type)
    /**
     * Maps a pin outcome to display text; unlike most members, it returns a value instead of
     * posting an action.
     */
    fun getPinResultMessage(pinResult: PinResult): String
    fun translate(networkEid: String, messageEid: String)
    fun removeTranslation(messageEid: String)
    fun reportMessage(networkEid: String, messageEid: String)
    fun reportUser(networkEid: String, userEid: String)
    fun blockMessage(networkEid: String, messageEid: String)
    fun blockUser(networkEid: String, userEid: String)
    fun getReportMessageSuccessText(): String
    fun getReportUserSuccessText(): String
    fun getBlockMessageSuccessText(): String
    fun getBlockUserSuccessText(): String
    fun handleUrlClick(url: String)
    fun duplicate(networkEid: String, messageEid: String, messageType: Type)

    /**
     * Holds no state besides the callback, so each call maps one to one onto exactly one posted
     * action.
     */
    class Impl @Inject constructor(private val stringProvider: StringProvider) : MessageActionsViewModelDelegate {
        // The owner must assign this sink before any forwarding method is called; reading a
        // lateinit property before assignment throws UninitializedPropertyAccessException. Each
        // method calls it once, synchronously, on the caller's thread.
        lateinit var postAction: (MessageDetailAction) -> Unit

        override fun openRecipients(networkEid: String, messageEid: String) {
            postAction(OpenRecipients(networkEid, messageEid))
        }

        override fun changeReaction(
            networkEid: String,
            messageEid: String,
            reacted: Boolean,
            reactionType: ReactionType
        ) {
            postAction(ChangeReaction(networkEid, messageEid, reacted, reactionType))
        }

        override fun changeSubscribed(
            networkEid: String,
            messageEid: String,
            subscribed: Boolean
        ) {
            postAction(ChangeSubscribe(networkEid, messageEid, subscribed))
        }

        override fun changeCommentable(networkEid: String, messageEid: String, commentable: Boolean) {
            postAction(ChangeCommentable(networkEid, messageEid, commentable))
        }

        override fun changeReactable(networkEid: String, messageEid: String, reactable: Boolean) {
            postAction(ChangeReactable(networkEid, messageEid, reactable))
        }

        override fun changeLocked(
            networkEid: String,
            messageEid: String,
            messageType: Type,
            locked: Boolean
        ) {
            // Lock takes locked before messageType, the reverse of this method's parameter order,
            // so the named parameters here must not be reordered blindly.
            postAction(Lock(networkEid, messageEid, locked, messageType))
        }

        override fun delete(networkEid: String, messageEid: String, messageType: Type) {
            postAction(Delete(networkEid, messageEid, messageType))
        }

        override fun downloadFile(networkEid: String, model: File) {
            // Posts a PreviewFile action rather than a download action. Only the url, name and
            // MIME type are forwarded, not the File model itself.
            postAction(PreviewFile(networkEid, model.fileUrl, model.fileName, model.mimeType))
        }

        override fun pin(
            networkEid: String,
            messageEid: String,
            chosenDate: LocalDateTime?,
            messageType: Type
        ) {
            postAction(PinMessage(networkEid, messageEid, chosenDate, messageType))
        }

        override fun unpin(networkEid: String, messageEid: String) {
            postAction(UnpinMessage(networkEid, messageEid))
        }

        override fun openEditMessage(messageEid: String, messageType: Type) {
            // OpenEditComposeMessage takes the type first and the eid second, the reverse of this
            // method's signature. No network id is needed for this action.
            postAction(OpenEditComposeMessage(messageType, messageEid))
        }

        // The when is exhaustive over the sealed PinResult, so it needs no else branch. Adding a
        // PinResult subclass stops this from compiling until a branch for it is added.
        override fun getPinResultMessage(pinResult: PinResult): String =
            when (pinResult) {
                is PinOptimisticSuccess -> {
                    // Only the pin success text depends on data, namely the chosen date and the
                    // message type; the other three branches use fixed strings.
                    stringProvider.getPinSuccess(
                        pinResult.chosenDate,
                        pinResult.messageType
                    )
                }
                PinFail -> stringProvider.getPinFail()
                UnpinOptimisticSuccess -> stringProvider.getUnpinSuccess()
                UnpinFail -> stringProvider.getUnpinFail()
            }

        override fun translate(networkEid: String, messageEid: String) {
            postAction(TranslateMessage(networkEid, messageEid))
        }

        override fun removeTranslation(messageEid: String) {
            // Unlike translate, removal is keyed by the message eid alone, with no network id.
            postAction(RemoveTranslation(messageEid))
        }

        override fun reportMessage(networkEid: String, messageEid: String) {
            postAction(ReportMessage(networkEid, messageEid))
        }

        override fun reportUser(networkEid: String, userEid: String) {
            // The user variants pass a user eid in the slot where the message variants pass a
            // message eid.
            postAction(ReportUser(networkEid, userEid))
        }

        override fun blockMessage(networkEid: String, messageEid: String) {
            postAction(BlockMessage(networkEid, messageEid))
        }

        override fun blockUser(networkEid: String, userEid: String) {
            postAction(BlockUser(networkEid, userEid))
        }

        // These four getters only read strings from StringProvider; they post no action and keep
        // no state.
        override fun getReportMessageSuccessText(): String = stringProvider.getMessageReportedString()

        override fun getReportUserSuccessText(): String = stringProvider.getUserReportedString()

        override fun getBlockMessageSuccessText(): String = stringProvider.getMessageBlockedString()

        override fun getBlockUserSuccessText(): String = stringProvider.getUserBlockedString()

        override fun handleUrlClick(url: String) {
            postAction(HandleUrlClick(url))
        }

        override fun duplicate(networkEid: String, messageEid: String, messageType: Type) {
            postAction(DuplicateMessage(networkEid, messageEid, messageType))
        }
    }
}
