/*
 * Keeps in-memory compose drafts, keyed by message eid, split across eight StateFlow maps that
 * each hold one part of the draft. getInitializedMessageByEidFlow seeds every part once per draft
 * on a network emission, from the database or a new empty MessageResponse, then switches to
 * getMessageByEidFlow. getMessageByEidFlow combines those parts and the uploads from
 * UploadRepository into a ComposeMessageModel. The edit methods copy one map, replace the draft's
 * entry and publish the copy so collectors see a new value; they do nothing for an eid that was
 * never initialised. deleteMessage instead removes entries from the current maps in place.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.emptyToNull
import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.compose.component6
import com.vallelix.feature.tasks.compose.component7
import com.vallelix.feature.tasks.compose.component8
import com.vallelix.feature.tasks.compose.component9
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.AttachmentModel
import com.vallelix.module.data.model.domain.ComposeMessageModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasAttachmentsModelImpl
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasBodyModelImpl
import com.vallelix.module.data.model.domain.HasConversationModel
import com.vallelix.module.data.model.domain.HasConversationModelImpl
import com.vallelix.module.data.model.domain.HasMarkDownBodyModel
import com.vallelix.module.data.model.domain.HasMarkdownBodyModelImpl
import com.vallelix.module.data.model.domain.HasParentCommentModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.HasRecipientsModelImpl
import com.vallelix.module.data.model.domain.HasUploadsModelImpl
import com.vallelix.module.data.model.domain.LegacyHasAttachmentsModel
import com.vallelix.module.data.model.domain.LegacyHasBodyModel
import com.vallelix.module.data.model.domain.LegacyHasMarkDownBodyModel
import com.vallelix.module.data.model.domain.LegacyHasParentCommentModel
import com.vallelix.module.data.model.domain.LegacyHasRecipientsModel
import com.vallelix.module.data.model.domain.LegacyMessageModel
import com.vallelix.module.data.model.domain.LegacyRestrictableModel
import com.vallelix.module.data.model.domain.MentionModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.models.mappers.createMetadataWithInteractionPermissions
import com.vallelix.usecase.uploader.UploadRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A repository that holds various models required for compose screen.
 */
@Singleton
class ComposeRepository @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    private val uploadRepository: UploadRepository,
    private val dbHandler: IDBHandler,
    private val networkRepositoryCo: NetworkRepositoryCo
) {

    /**
     * Message part of each draft, written only by initialiseStorage. Maps are treated as values:
     * edits build a new ConcurrentHashMap and set it, because a StateFlow compares values with
     * equals and only signals collectors when the value changes.
     */
    private val messageStorage =
        MutableStateFlow<ConcurrentHashMap<String, MessageModel>>(ConcurrentHashMap())
    /**
     * Recipients part, rewritten by saveRecipient(RecipientModel).
     */
    private val recipientsStorage =
        MutableStateFlow<ConcurrentHashMap<String, HasRecipientsModel>>(ConcurrentHashMap())
    /**
     * Attachments part, including URL embeds, edited by addUrlMeta and deleteAttachment.
     */
    private val attachmentsStorage =
        MutableStateFlow<ConcurrentHashMap<String, HasAttachmentsModel>>(ConcurrentHashMap())
    /**
     * Plain body with mentions, edited by updateBody.
     */
    private val bodyStorage =
        MutableStateFlow<ConcurrentHashMap<String, HasBodyModel>>(ConcurrentHashMap())
    /**
     * Markdown body, edited by updateMarkdownBody.
     */
    private val markdownBodyStorage =
        MutableStateFlow<ConcurrentHashMap<String, HasMarkDownBodyModel>>(ConcurrentHashMap())
    /**
     * Conversation part, written only during initialisation.
     */
    private val conversationStorage =
        MutableStateFlow<ConcurrentHashMap<String, HasConversationModel>>(ConcurrentHashMap())
    /**
     * Parent comment part, written only during initialisation.
     */
    private val parentCommentsStorage =
        MutableStateFlow<ConcurrentHashMap<String, HasParentCommentModel>>(ConcurrentHashMap())
    /**
     * Restriction part, written only during initialisation.
     */
    private val restrictableStorage =
        MutableStateFlow<ConcurrentHashMap<String, RestrictableModel>>(ConcurrentHashMap())

    /**
     * Returns a flow that initialises and emits the current message.
     */
    fun getInitializedMessageByEidFlow(
        messageEid: String,
        messageType: MessageModel.Type,
        conversationEid: String,
        otherUserEid: String?,
        parentCommentEid: String?
    ): Flow<ComposeMessageModel> {
        // Initialisation runs in onEach, before flatMapLatest subscribes to the storages. Each new
        // network emission re-subscribes, but the storage is filled only once per message.
        return networkRepositoryCo
            .getActiveNetworkFlow()
            .onEach { networkResponse ->
                initialiseStorage(
                    messageEid,
                    messageType,
                    conversationEid,
                    parentCommentEid,
                    networkResponse
                )
            }
            .flatMapLatest { getMessageByEidFlow(messageEid) }
            .flowOn(dispatcher)
    }

    /**
     * Returns a flow that emits the current message.
     */
    fun getMessageByEidFlow(messageEid: String): Flow<ComposeMessageModel> = combine(
        messageStorage.map { it[messageEid].toOptional() }.filterSome(),
        recipientsStorage.map { it[messageEid].toOptional() }.filterSome(),
        attachmentsStorage.map { it[messageEid].toOptional() }.filterSome(),
        bodyStorage.map { it[messageEid].toOptional() }.filterSome(),
        conversationStorage.map { it[messageEid].toOptional() }.filterSome(),
        uploadRepository.getUploadByMessageIdFlow(messageEid),
        markdownBodyStorage.map { it[messageEid].toOptional() }.filterSome(),
        parentCommentsStorage.map { it[messageEid].toOptional() }.filterSome(),
        restrictableStorage.map { it[messageEid].toOptional() }.filterSome(),
    ) { (messageModel, recipientsModel, attachmentsModel, bodyModel, conversationModel, uploads, markdownBodyModel, parentCommentModel, innerRestrictableModel) ->
        ComposeMessageModel(
            message = messageModel as MessageModel,
            body = bodyModel as HasBodyModel,
            markdownBody = markdownBodyModel as HasMarkDownBodyModel,
            recipients = recipientsModel as HasRecipientsModel,
            attachments = attachmentsModel as HasAttachmentsModel,
            conversation = conversationModel as HasConversationModel,
            uploads = HasUploadsModelImpl(messageModel, uploads as List<UploadModel>),
            parentComment = parentCommentModel as HasParentCommentModel,
            restrictable = innerRestrictableModel as RestrictableModel
        )
    }

    /**
     * Removes the draft by mutating the current maps without setting a new value, so existing
     * collectors are not signalled. Because messageStorage no longer holds the eid, the next
     * network emission in getInitializedMessageByEidFlow rebuilds the draft from scratch.
     */
    fun deleteMessage(messageEid: String) {
        messageStorage.value.remove(messageEid)
        recipientsStorage.value.remove(messageEid)
        attachmentsStorage.value.remove(messageEid)
        bodyStorage.value.remove(messageEid)
        markdownBodyStorage.value.remove(messageEid)
        conversationStorage.value.remove(messageEid)
        uploadRepository.clearUploads(messageEid)
        parentCommentsStorage.value.remove(messageEid)
        restrictableStorage.value.remove(messageEid)
    }

    /**
     * Adds a URL embed to the draft's attachments and returns without change when the draft is not
     * initialised.
     */
    fun addUrlMeta(messageEid: String, meta: EmbedUrlModel) {
        val newMap = ConcurrentHashMap(attachmentsStorage.value)
        val hasAttachments = newMap[messageEid] ?: return

        // If the urlMeta is a gif, we add it into the attachments, only replacing the gif if one is present
        // In case the urlMeta is not a gif, we need to replace the previous normal urlMeta (if any)

        val newAttachments = (hasAttachments.attachments.filter {
            // Keeps every non-embed attachment, and keeps an existing embed only when its gif
            // status differs from the new one. This leaves at most one gif embed and one plain
            // embed. Example: [image, link(giphyId null), gif(giphyId set)] plus a new link gives
            // [image, gif, newLink].
            when (val existingEmbedUrlModel = it as? EmbedUrlModel) {
                // A failed cast means the attachment is not an EmbedUrlModel, so it stays.
                null -> true
                else -> (existingEmbedUrlModel.giphyId != null) != (meta.giphyId != null)
            }
        }.toMutableList() as MutableList<AttachmentModel>).apply { add(meta) }

        // The new embed is always appended last. The rest of the attachment model is carried over
        // from hasAttachments.
        newMap[messageEid] = HasAttachmentsModelImpl(hasAttachments, newAttachments)

        // tryEmit on a MutableStateFlow never suspends and sets the value, so it does not fail
        // here.
        attachmentsStorage.tryEmit(newMap)
    }

    /**
     * A null group is ignored. Otherwise it is turned into a GROUP recipient and passed to the
     * RecipientModel overload.
     */
    fun saveRecipient(messageEid: String, model: GroupModel?) {
        model ?: return

        val name = model.name
        // Uses defaultEmblemThumbnailUrl whenever emptyToNull gives null for the group's own
        // emblem URL.
        val avatarUrl: String = model.emblemThumbnailUrl.emptyToNull()
            ?: model.defaultEmblemThumbnailUrl
        val eid = model.eid

        val recipientModel = RecipientModel(
            eid = eid,
            type = RecipientModel.Type.GROUP,
            name = name,
            thumbnailUrl = avatarUrl
        )

        saveRecipient(messageEid, recipientModel)
    }

    /**
     * Builds a USER recipient from the user's full name and avatar, then passes it to the
     * RecipientModel overload.
     */
    fun saveRecipient(messageEid: String, user: UserModel) {
        val name = user.name.fullName
        val avatarUrl = user.avatarUrl
        val eid = user.eid

        val recipientModel = RecipientModel(
            eid = eid,
            type = RecipientModel.Type.USER,
            name = name,
            thumbnailUrl = avatarUrl
        )

        saveRecipient(messageEid, recipientModel)
    }

    /**
     * Replaces the recipient list with a one-element list containing recipient. numRecipients is
     * taken unchanged from the existing model. If the draft is not initialised, nothing happens.
     */
    fun saveRecipient(messageEid: String, recipient: RecipientModel) {
        val newMap = ConcurrentHashMap(recipientsStorage.value)
        val hasRecipients = newMap[messageEid] ?: return

        newMap[messageEid] = HasRecipientsModelImpl(hasRecipients, hasRecipients.numRecipients, listOf(recipient))

        recipientsStorage.tryEmit(newMap)
    }

    /**
     * URL embeds live in the attachments list, so they are removed by eid like any other
     * attachment.
     */
    fun deleteUrlMeta(messageEid: String, metaEid: String) {
        deleteAttachment(messageEid, metaEid)
    }

    /**
     * Drops every attachment whose eid equals attachmentId. An unknown id leaves the list as it
     * was, but a copied map is still set.
     */
    fun deleteAttachment(messageEid: String, attachmentId: String) {
        val newMap = ConcurrentHashMap(attachmentsStorage.value)
        val hasAttachments = newMap[messageEid] ?: return

        val newAttachments = hasAttachments.attachments.filter { it.eid != attachmentId }
        newMap[messageEid] = HasAttachmentsModelImpl(hasAttachments, newAttachments)

        attachmentsStorage.tryEmit(newMap)
    }

    /**
     * Replaces text and mentions together on top of the existing body model. Callers must pass the
     * full mention list, not a change to it.
     */
    fun updateBody(messageEid: String, text: String, mentions: List<MentionModel>) {
        val newMap = ConcurrentHashMap(bodyStorage.value)
        val hasBody = newMap[messageEid] ?: return

        val newBody = HasBodyModelImpl(hasBody, text, mentions)
        newMap[messageEid] = newBody

        bodyStorage.tryEmit(newMap)
    }

    /**
     * Replaces only the markdown text of an initialised draft.
     */
    fun updateMarkdownBody(messageEid: String, text: String) {
        val newMap = ConcurrentHashMap(markdownBodyStorage.value)
        val hasBody = newMap[messageEid] ?: return

        val newBody = HasMarkdownBodyModelImpl(hasBody, text)
        newMap[messageEid] = newBody

        markdownBodyStorage.tryEmit(newMap)
    }

    /**
     * Builds all eight parts of a draft from one MessageResponse. The
     * getInitializedMessageByEidFlow caller runs it on each network emission before subscribing.
     */
    private fun initialiseStorage(
        messageEid: String,
        messageType: MessageModel.Type,
        conversationEid: String?,
        parentCommentEid: String?,
        networkResponse: NetworkResponse
    ) {
        // Only messageStorage is checked. Later network emissions therefore leave an existing
        // draft, including the user's edits, untouched.
        if (messageStorage.value[messageEid] == null) { // if it's empty
            // Declared without a value; both branches below assign it before use.
            val isCommentsAllowed: Boolean
            val isReactionsAllowed: Boolean?
            val parentComment = parentCommentEid?.let { MessageResponse.ParentComment(it) }
            // Only UPDATE messages take interaction permissions from the network response. The raw
            // type string is mapped with fromLegacy first.
            if (MessageModel.Type.fromLegacy(messageType.type) == MessageModel.Type.UPDATE) {
                // A null network value means comments are allowed. Reactions keep whatever the
                // network gives, including null.
                isCommentsAllowed = networkResponse.isCommentsAllowed ?: true
                isReactionsAllowed = networkResponse.isReactionsAllowed
            } else {
                // Any other type gets comments off and reactions null.
                isCommentsAllowed = false
                isReactionsAllowed = null
            }

            // A message stored in the database takes priority. In that case the permissions and
            // parentComment computed above are not used. Otherwise a new draft is built with an
            // empty body and the given type.
            val message = dbHandler.getMessage(messageEid) ?: MessageResponse(
                eid = messageEid,
                body = "",
                type = "message",
                messageType = messageType.type,
                isReactable = isReactionsAllowed,
                isCommentable = isCommentsAllowed,
                endUserMetadata = createMetadataWithInteractionPermissions(isCommentsAllowed, isReactionsAllowed),
                parentComment = parentComment
            )

            // Each write emits a new map, so collectors already waiting for this draft (a
            // recipient update posted with the load) see it. Entries missing during the build are
            // filtered out by filterSome in getMessageByEidFlow.
            recipientsStorage.update { ConcurrentHashMap(it).apply { put(messageEid, LegacyHasRecipientsModel(message)) } }
            attachmentsStorage.update { ConcurrentHashMap(it).apply { put(messageEid, LegacyHasAttachmentsModel(message)) } }
            bodyStorage.update { ConcurrentHashMap(it).apply { put(messageEid, LegacyHasBodyModel(message)) } }
            markdownBodyStorage.update { ConcurrentHashMap(it).apply { put(messageEid, LegacyHasMarkDownBodyModel(message)) } }
            // The conversation part comes from the conversationEid argument, not from the message.
            conversationStorage.update { ConcurrentHashMap(it).apply { put(messageEid, HasConversationModelImpl(conversationEid)) } }
            // messageStorage is set after five other parts. Because getMessageByEidFlow waits
            // until every part is present for the eid, the first combined model can appear only
            // once restrictableStorage is set below.
            messageStorage.update { ConcurrentHashMap(it).apply { put(messageEid, LegacyMessageModel(message)) } }
            parentCommentsStorage.update { ConcurrentHashMap(it).apply { put(messageEid, LegacyHasParentCommentModel(message)) } }
            restrictableStorage.update { ConcurrentHashMap(it).apply { put(messageEid, LegacyRestrictableModel(message)) } }
        }
    }
}
