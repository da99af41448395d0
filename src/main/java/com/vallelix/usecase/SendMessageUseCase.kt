/*
 * Sends a locally composed draft to the server, either as a new message or as an edit of an
 * existing one, stores the result locally and emits the conversation eid the caller should switch
 * to. execute reads the draft once. buildTriple builds the request and calls the server.
 * fetchNewMessage then refreshes local data: for private messages through the chat and
 * conversation use cases, for any other type by fetching the full message and saving it to the
 * database. The collect helpers split attachments by message type, so UPDATE messages send images,
 * videos and files in separate lists and other types send one flat attachment list.
 */
package com.vallelix.usecase

import androidx.annotation.VisibleForTesting
import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.api.request.EditedMessageRequest
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.MessageRecipientRequest
import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasUploadsModel
import com.vallelix.module.data.model.domain.MentionModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.VideoModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.ComposeRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.usecase.conversations.LoadConversationMessagesUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.collectFiles
import com.vallelix.util.collectImages
import com.vallelix.util.onSuccessfulCompletion

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import javax.inject.Inject

/**
 * Wires the compose draft store, the remote message service, the local database and the chat and
 * conversation use cases; the feature toggles decide whether reactability is sent at all.
 */
class SendMessageUseCase @Inject constructor(
    private val composeRepository: ComposeRepository,
    @get:VisibleForTesting internal val messageService: MessageService,
    private val messageEmbedProvider: MessageDetailEmbedProvider,
    private val dbHandler: IDBHandler,
    private val getMessageContainerIdsUseCase: GetMessageContainerIdsUseCase,
    private val analyticsWrapper: AnalyticsWrapper,
    @get:VisibleForTesting
    internal val toggleRepositoryCo: FeatureToggleRepositoryCo,
    private val chatRepository: ChatRepository,
    private val loadConversationMessagesUseCase: LoadConversationMessagesUseCase
) {

    /**
     * Emits at most one value: null for every edit, because buildTriple passes null as the
     * conversation eid and getNewRealConversationEidOrNull then returns null. For a new message it
     * emits the server's conversation eid only when that eid differs from the first recipient's
     * eid. The draft deletion is attached through onSuccessfulCompletion, after the send and local
     * refresh steps.
     */
    fun execute(
        networkEid: String,
        messageEid: String,
        isEdit: Boolean,
        isMarkdown: Boolean = false
    ): Flow<String?> =
        composeRepository.getMessageByEidFlow(messageEid)
            .take(1/*only the first emission*/)
            .map { buildTriple(it, networkEid, messageEid, isEdit, isMarkdown) }
            .onEach { (newMessageEid, newRealConversationEid, message) ->
                val conversationEid = newRealConversationEid ?: recipient(message)?.eid
                // Analytics are logged only for new messages, and only when a conversation eid is
                // known from the server or from the first recipient.
                if (!isEdit && conversationEid != null)
                    logAddCommentToTaskEvent(message, conversationEid)
                // conversationEid falls back to the recipient eid, so a non-private message sent
                // to an existing conversation still resolves to a target.
                fetchNewMessage(
                    newMessageEid,
                    conversationEid,
                    message,
                    networkEid,
                    isEdit
                )
            }
            .map {
                // it.second is the server's conversation eid. For example, a server value of "c2"
                // with a recipient of "u1" emits "c2", while "c1" with "c1" emits null.
                val newRealConversationEid =
                    getNewRealConversationEidOrNull(it.second, recipient(it.third)?.eid)
                newRealConversationEid
            }
            .onSuccessfulCompletion { composeRepository.deleteMessage(messageEid) }

    @VisibleForTesting
    internal fun getNewRealConversationEidOrNull(
        newRealConversationEid: String?,
        conversationEid: String?
    ): String? {
        // Two nulls also compare equal and yield null, so a null server value always results in
        // null.
        return if (newRealConversationEid == conversationEid) null else newRealConversationEid
    }

    private fun logAddCommentToTaskEvent(message: ComposeMessageModel, conversationEid: String) {
        // The event is logged only for comments whose parent, looked up locally by
        // conversationEid, is stored as a task; a parent missing from the database falls back to
        // UNKNOWN and logs nothing.
        if (message.type == MessageModel.Type.COMMENT) {
            val parentMessage = dbHandler.getMessage(conversationEid)
            val parentMessageType = parentMessage?.messageType ?: MessageModel.Type.UNKNOWN.type
            if (parentMessageType == MessageModel.Type.TASK.type) {
                val numberOfAttachmentsProperty =
                    "No. of attachments" to message.uploads.size.toString()
                // The count covers all uploads, but mapNotNull drops uploads with no type. For
                // example, uploads typed "image" and null give a count of "2" and a type list of
                // "image".
                val attachmentsType =
                    message.uploads.mapNotNull { it.uploadType }.joinToString(",")
                val typeOfAttachmentsProperty = "Type of attachments" to attachmentsType

                val props = mapOf(
                    numberOfAttachmentsProperty,
                    typeOfAttachmentsProperty
                )
                analyticsWrapper.logEvent(
                    Event.SimpleEvent("[TM] Add Comment to Task", props)
                )
            }
        }
    }

    private suspend fun buildTriple(
        message: ComposeMessageModel,
        networkEid: String,
        messageEid: String,
        isEdit: Boolean,
        isMarkdown: Boolean
    ): Triple<String, String?, ComposeMessageModel> {
        // A message is commentable unless it is restricted to NOT_COMMENTABLE or to
        // NO_INTERACTIONS.
        val isCommentable =
            !(message.restrictionState == RestrictableModel.State.NOT_COMMENTABLE ||
                    message.restrictionState == RestrictableModel.State.NO_INTERACTIONS)
        // Toggles are read once per send with first(); when separateCommentsAndReaction is off,
        // isReactable stays null and is not set in the request.
        val toggles = toggleRepositoryCo.getCombinedTogglesFlow().first()
        val isReactable = if (toggles.separateCommentsAndReaction) {
            !(message.restrictionState == RestrictableModel.State.NOT_REACTABLE ||
                    message.restrictionState == RestrictableModel.State.NO_INTERACTIONS)
        } else {
            null
        }
        // Exactly one of body and markdownBody is filled, chosen by isMarkdown; the other is sent
        // as null.
        val body = if (!isMarkdown) message.body else null
        val markdownBody = if (isMarkdown) message.markdownBody else null
        val embed = collectEmbed(message)
        val mentions = message.mentions.map { it.toLegacy() }
        val attachments = collectAttachments(message)
        val imagesForUpdate = collectImagesForUpdates(message)
        val videosForUpdate = collectVideos(message)
        val filesForUpdate = collectFilesForUpdates(message)

        return if (!isEdit) {
            // Only the first recipient is used. For a COMMENT it becomes parentEid and recipient
            // is null; for any other type it becomes recipient and parentEid is null.
            val recipient = recipient(message)
            val request = NewMessageRequest(
                type = message.type.type,
                body = body,
                markdownBody = markdownBody,
                isCommentable = isCommentable,
                isReactable = isReactable,
                recipient = recipient.takeIf { message.type != MessageModel.Type.COMMENT },
                recipients = emptyList(),
                parentEid = recipient.takeIf { message.type == MessageModel.Type.COMMENT },
                parentCommentEid = message.parentCommentEid,
                embed = embed,
                mentions = mentions,
                attachments = attachments,
                imagesForUpdate = imagesForUpdate,
                videosForUpdate = videosForUpdate,
                filesForUpdate = filesForUpdate
            )
            // The server-assigned eid replaces the draft eid for the rest of the pipeline, and the
            // conversation eid is null when the response has no conversation data.
            messageService.createMessage(networkEid, request).let {
                val newRealConversationEid = it.data?.conversation?.eid
                val newMessageEid = it.eid
                Triple(newMessageEid, newRealConversationEid, message)
            }
        } else {
            // Edits of comments send null for both isCommentable and isReactable; edits of other
            // types send the computed values.
            if (message.type != MessageModel.Type.COMMENT) {
                EditedMessageRequest(
                    body,
                    markdownBody = markdownBody,
                    embed = embed,
                    mentions = mentions,
                    attachments = attachments,
                    imagesForUpdate = imagesForUpdate,
                    videosForUpdate = videosForUpdate,
                    filesForUpdate = filesForUpdate,
                    isCommentable = isCommentable,
                    isReactable = isReactable
                )
            } else {
                EditedMessageRequest(
                    body,
                    markdownBody = markdownBody,
                    embed = embed,
                    mentions = mentions,
                    attachments = attachments,
                    imagesForUpdate = imagesForUpdate,
                    videosForUpdate = videosForUpdate,
                    filesForUpdate = filesForUpdate,
                    isCommentable = null,
                    isReactable = null
                )
            }.let {
                // The update response is not read, so the draft eid is kept as the message eid and
                // no new conversation eid is reported.
                messageService.updateMessage(networkEid, messageEid, it)
                Triple(messageEid, null, message)
            }
        }
    }

    private suspend fun fetchNewMessage(
        messageEid: String,
        conversationEid: String?,
        message: ComposeMessageModel,
        networkEid: String,
        isEdit: Boolean
    ) {
        // Private messages must resolve to a conversation; the exception thrown here propagates
        // through the flow and ends it with an error.
        if (message.type == MessageModel.Type.PRIVATE) {
            if (conversationEid == null) {
                throw Exception("non-null real conversationEid expected for a private message")
            }
            notifyPrivateMessagePosted(
                networkEid,
                messageEid,
                conversationEid,
                recipient(message)?.eid
            )
        } else {
            // Requests the full-message embed for the fetch, so the saved copy carries complete
            // message data.
            val me = messageEmbedProvider.getEmbed(
                0,
                MessageRepository.MessageEmbedFlag.FULL_MESSAGE
            )!!
            messageService.getMessageCo(networkEid, messageEid, me).let {
                val containerIds =
                    getMessageContainerIdsUseCase.execute(it, networkEid)
                // Needs the original isEdit flag: edits find the parent through the stored
                // message, and new messages find it through the recipient.
                val parentMessageSaved = getParentMessage(isEdit, messageEid, message)

                // A new top-level comment on a task is stored with parentEid set to the task's
                // eid, so it is linked to that task locally.
                val parentMessage = if (isMessageCommentToTask(it, message, parentMessageSaved))
                    it.copy(parentEid = parentMessageSaved!!.eid)
                else it
                dbHandler.addMessage(parentMessage, *containerIds)
            }
        }
    }

    private fun getParentMessage(
        isEdit: Boolean,
        messageEid: String,
        message: ComposeMessageModel
    ) = if (isEdit) {
        // For edits, the stored message's parentEid is resolved to the stored parent; null is
        // returned if either lookup misses.
        dbHandler.getMessage(messageEid)?.parentEid?.let { dbHandler.getMessage(it) }
    } else {
        recipient(message)?.eid?.let { dbHandler.getMessage(it) }
    }

    private fun isMessageCommentToTask(
        savedMessage: MessageResponse,
        message: ComposeMessageModel,
        parentMessageSaved: MessageResponse?
    ) = savedMessage.messageType == "comment" && message.parentCommentEid == null &&
            parentMessageSaved?.messageType == "task"

    private suspend fun notifyPrivateMessagePosted(
        networkEid: String,
        messageEid: String,
        conversationEid: String,
        recipientEid: String?
    ) {
        // If the recipient eid differs from the conversation eid, the local chat keyed by the
        // recipient is upgraded to the server conversation. For example, recipient "u1" with
        // conversation "c9" upgrades "u1" to "c9"; otherwise only the single new message is loaded
        // into the conversation.
        if (conversationEid != recipientEid && recipientEid != null) {
            chatRepository.upgradeLocalChat(recipientEid, conversationEid)
        } else {
            loadConversationMessagesUseCase.loadSingle(networkEid, conversationEid, messageEid)
        }
    }

    @VisibleForTesting
    internal fun MentionModel.toLegacy() =
        MessageResponse.Mention(this.eid, this.type.type, this.length, this.start)

    @VisibleForTesting
    internal fun collectEmbed(message: HasAttachmentsModel) =
        message.attachments.filterIsInstance<EmbedUrlModel>().map { attachment ->
            MessageResponse.Embed(
                attachment.thumbnailUrl,
                MessageResponse.Embed.Metadata(
                    providerUrl = attachment.providerUrl,
                    description = attachment.description,
                    title = attachment.title,
                    url = attachment.url,
                    thumbnailUrl = attachment.thumbnailUrl,
                    type = attachment.urlType,
                    thumbnailWidth = attachment.thumbnailWidth,
                    thumbnailHeight = attachment.thumbnailHeight,
                    giphyId = attachment.giphyId
                ),
                attachment.url
            )
        }

    @VisibleForTesting
    internal fun <T> collectAttachments(message: T): List<MessageAttachmentRequest>
            where T : HasAttachmentsModel, T : HasUploadsModel =
        when (message.type) {
            // UPDATE messages send no flat attachments; their media go through the image, video
            // and file lists instead.
            MessageModel.Type.UPDATE -> emptyList()

            else -> {
                // Embed URL eids are collected so that those attachments are not sent twice, once
                // as embeds and once as attachments.
                val embedUrlEids = mutableSetOf<String>().also { eidsSet ->
                    message.attachments.filterIsInstance<EmbedUrlModel>()
                        .map { eidsSet.add(it.eid) }
                }

                val elementEids = message.attachments.filter { !embedUrlEids.contains(it.eid) }
                    .map { MessageAttachmentRequest(it.eid) }

                // Only uploads in the Finished state are included, using the server upload eid;
                // pending or otherwise unfinished uploads are left out.
                val uploadedEids = message.uploads.map { it.state }
                    .filterIsInstance<UploadModel.State.Finished>()
                    .map { MessageAttachmentRequest(it.uploadEid) }

                elementEids + uploadedEids
            }
        }

    @VisibleForTesting
    internal fun <T> collectImagesForUpdates(message: T): List<MessageAttachmentRequest>
            where T : HasAttachmentsModel, T : HasUploadsModel =
        when (message.type) {
            // Images are filled only for UPDATE messages and are empty for all other types.
            MessageModel.Type.UPDATE ->
                collectImages(message)

            else -> emptyList()
        }

    @VisibleForTesting
    internal fun <T> collectVideos(message: T): List<MessageAttachmentRequest>
            where T : HasAttachmentsModel, T : HasUploadsModel =
        when (message.type) {
            MessageModel.Type.UPDATE -> {
                val elementEids = message.attachments.filterIsInstance<VideoModel>()
                    .map { MessageAttachmentRequest(it.eid) }

                // Only uploads typed exactly "video" that have finished are added after the
                // existing VideoModel attachments.
                val videoEids = message.uploads
                    .filter { it.uploadType == "video" }
                    .map { it.state }
                    .filterIsInstance<UploadModel.State.Finished>()
                    .map { MessageAttachmentRequest(it.uploadEid) }

                elementEids + videoEids
            }

            else -> emptyList()
        }

    @VisibleForTesting
    internal fun <T> collectFilesForUpdates(message: T): List<MessageAttachmentRequest>
            where T : HasAttachmentsModel, T : HasUploadsModel =
        when (message.type) {
            // Files are filled only for UPDATE messages and are empty for all other types.
            MessageModel.Type.UPDATE -> collectFiles(message)
            else -> emptyList()
        }

    @VisibleForTesting
    internal fun recipient(message: ComposeMessageModel) =
        message.recipients.firstOrNull()?.let { MessageRecipientRequest(it.eid, it.type.type) }

}
