/*
 * Keeps an in-memory draft of each news item being composed, keyed by news eid, with one
 * MutableStateFlow of ConcurrentHashMap per aspect: message, title, body, HTML body, recipients,
 * attachments, acknowledgement, publish date, header image, restriction state and the
 * lose-formatting flag. getInitializedNewsByEidFlow seeds every map for an eid from the DB, or
 * from a default message, on each active-network emission, then switches to getNewsByEidFlow. That
 * flow combines the per-eid entries with the upload list into one ComposeNewsModel. The save
 * methods change one aspect each by emitting a new map, which makes the combined flow emit again.
 * deleteNews drops the eid from every map.
 */
package com.vallelix.storage.repository.news

import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.AcknowledgeableModel
import com.vallelix.module.data.model.domain.AcknowledgeableModelImpl
import com.vallelix.module.data.model.domain.AttachmentModel
import com.vallelix.module.data.model.domain.ComposeNewsModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasAttachmentsModelImpl
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasBodyModelImpl
import com.vallelix.module.data.model.domain.HasHeaderImageModel
import com.vallelix.module.data.model.domain.HasHeaderImageModelImpl
import com.vallelix.module.data.model.domain.HasHtmlBodyModel
import com.vallelix.module.data.model.domain.HasPublishDateModel
import com.vallelix.module.data.model.domain.HasPublishDateModelImpl
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.HasRecipientsModelImpl
import com.vallelix.module.data.model.domain.HasRestrictableModelImpl
import com.vallelix.module.data.model.domain.HasTitleModel
import com.vallelix.module.data.model.domain.HasTitleModelImpl
import com.vallelix.module.data.model.domain.HasUploadsModelImpl
import com.vallelix.module.data.model.domain.LegacyAcknowledgeableModel
import com.vallelix.module.data.model.domain.LegacyHasAttachmentsModel
import com.vallelix.module.data.model.domain.LegacyHasBodyModel
import com.vallelix.module.data.model.domain.LegacyHasHeaderImageModel
import com.vallelix.module.data.model.domain.LegacyHasHtmlBodyModel
import com.vallelix.module.data.model.domain.LegacyHasPublishDateModel
import com.vallelix.module.data.model.domain.LegacyHasRecipientsModel
import com.vallelix.module.data.model.domain.LegacyHasTitleModel
import com.vallelix.module.data.model.domain.LegacyMessageModel
import com.vallelix.module.data.model.domain.LegacyRestrictableModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.ui.models.mappers.createMetadataWithInteractionPermissions
import com.vallelix.usecase.uploader.UploadRepository
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import javax.inject.Singleton

/*
Holds the in-memory state of news being composed, keyed by news eid,
decoupled from the DB responses.
*/
@Singleton
class ComposeNewsRepository @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    private val uploadRepository: UploadRepository,
    private val dbHandler: IDBHandler,
    private val networkRepositoryCo: NetworkRepositoryCo,
) {

    /**
     * Also marks an eid as initialized: initializeStorage fills the maps only while this map has
     * no entry for the eid.
     */
    private val messageStorage = MutableStateFlow<ConcurrentHashMap<String, MessageModel>>(ConcurrentHashMap())

    private val titleStorage = MutableStateFlow<ConcurrentHashMap<String, HasTitleModel>>(ConcurrentHashMap())

    private val bodyStorage = MutableStateFlow<ConcurrentHashMap<String, HasBodyModel>>(ConcurrentHashMap())
    private val htmlBodyStorage = MutableStateFlow<ConcurrentHashMap<String, HasHtmlBodyModel>>(ConcurrentHashMap())

    private val recipientsStorage = MutableStateFlow<ConcurrentHashMap<String, HasRecipientsModel>>(ConcurrentHashMap())
    /**
     * Holds the attachments the draft still keeps; deleteAttachment filters them and
     * convertAdditionalVideosToAttachments replaces the entry.
     */
    private val attachmentsStorage = MutableStateFlow<ConcurrentHashMap<String, HasAttachmentsModel>>(ConcurrentHashMap()) // existing attachments
    private val acknowledgementsStorage = MutableStateFlow<ConcurrentHashMap<String, AcknowledgeableModel>>(ConcurrentHashMap()) // requestAcknowledgmentOf

    private val publishDateStorage = MutableStateFlow<ConcurrentHashMap<String, HasPublishDateModel>>(ConcurrentHashMap())

    private val headerImageStorage = MutableStateFlow<ConcurrentHashMap<String, HasHeaderImageModel>>(ConcurrentHashMap())

    private val restrictableStorage = MutableStateFlow<ConcurrentHashMap<String, RestrictableModel>>(ConcurrentHashMap())

    /**
     * Starts as false for each eid in initializeStorage; a stored true has led to the extra videos
     * being moved into the attachments.
     */
    private val loseFormattingAcknowledgedStorage = MutableStateFlow<ConcurrentHashMap<String, Boolean>>(ConcurrentHashMap())

    /**
     * Runs initializeStorage inside onEach before flatMapLatest switches to a new
     * getNewsByEidFlow, so each fresh subscription finds the maps filled. A later network emission
     * starts a new combined flow but leaves an initialized eid's entries unchanged.
     */
    fun getInitializedNewsByEidFlow(newsEid: String): Flow<ComposeNewsModel> = networkRepositoryCo
        .activeNetworkFlow
        .onEach { networkResponse -> initializeStorage(newsEid, networkResponse) }
        .flatMapLatest { getNewsByEidFlow(newsEid) }
        .flowOn(dispatcher)

    /**
     * combine emits only after each of the twelve sources has emitted at least once. Because
     * filterSome drops the missing entries, nothing is emitted for an eid until all eleven maps
     * hold it and the upload repository has emitted a list.
     */
    fun getNewsByEidFlow(newsEid: String): Flow<ComposeNewsModel> = combine(
        messageStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        titleStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        bodyStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        htmlBodyStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        recipientsStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        attachmentsStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        acknowledgementsStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        publishDateStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        headerImageStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        restrictableStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
        uploadRepository
            .getUploadByMessageIdFlow(newsEid),
        loseFormattingAcknowledgedStorage
            .map { map -> map[newsEid].toOptional() }
            .filterSome(),
    ) {
        // The indices follow the order of the arguments to combine, so reordering or adding a
        // source means renumbering these casts, or the casts fail at runtime.
        val message = it[0] as MessageModel
        val title = it[1] as HasTitleModel
        val body = it[2] as HasBodyModel
        val htmlBody = it[3] as HasHtmlBodyModel
        val recipients = it[4] as HasRecipientsModel
        val attachments = it[5] as HasAttachmentsModel
        val acknowledgement = it[6] as AcknowledgeableModel
        val publishDate = it[7] as HasPublishDateModel
        val headerImage = it[8] as HasHeaderImageModel
        val restrictable = it[9] as RestrictableModel
        @Suppress("UNCHECKED_CAST")
        val upload = it[10] as List<UploadModel>
        val loseFormattingAcknowledged = it[11] as Boolean

        // The uploads are wrapped with the message in a HasUploadsModelImpl; every other part goes
        // into the model exactly as it was stored.
        ComposeNewsModel(
            message,
            title,
            body,
            htmlBody,
            recipients,
            attachments,
            HasUploadsModelImpl(message, upload),
            acknowledgement,
            publishDate,
            headerImage,
            restrictable,
            loseFormattingAcknowledged,
        )
    }

    /**
     * Each save follows the same steps: copy the current map, leave it unchanged if the eid was
     * never initialized, wrap the previous model with the new value, and emit a new
     * ConcurrentHashMap. The copy is needed because StateFlow compares values with equals, so
     * changing the map in place would not make collectors emit. All these methods share this
     * instance's lock with initializeStorage.
     */
    @Synchronized
    fun saveTitle(newsEid: String, title: String) {
        val ts = titleStorage.value.toMutableMap()
        // Returns without changing anything if initializeStorage has not yet run for this eid.
        val currentTitleModel = ts[newsEid] ?: return

        ts[newsEid] = HasTitleModelImpl(
            currentTitleModel,
            title,
        )

        // tryEmit on a MutableStateFlow always succeeds, so the result is not checked.
        titleStorage.tryEmit(ConcurrentHashMap(ts))
    }

    @Synchronized
    fun saveBody(newsEid: String, body: String) {
        val bs = bodyStorage.value.toMutableMap()
        val bodyModel = bs[newsEid] ?: return

        // The new body model gets the new text and an empty list.
        bs[newsEid] = HasBodyModelImpl(
            bodyModel,
            body,
            listOf(),
        )

        bodyStorage.tryEmit(ConcurrentHashMap(bs))
    }

    @Synchronized
    fun saveRecipients(newsEid: String, recipients: List<RecipientModel>) {
        val rs = recipientsStorage.value.toMutableMap()
        val recipientsModel = rs[newsEid] ?: return

        // The recipient count is taken from the list, so for three recipients 3 is stored along
        // with the list.
        rs[newsEid] = HasRecipientsModelImpl(
            recipientsModel,
            recipients.size,
            recipients,
        )

        recipientsStorage.tryEmit(ConcurrentHashMap(rs))
    }

    @Synchronized
    fun deleteAttachment(newsEid: String, attachmentEid: String) {
        val attStorage = attachmentsStorage.value.toMutableMap()
        val attachmentsModel = attStorage[newsEid] ?: return

        // Drops every attachment whose eid matches. If nothing matches, the list stays the same,
        // but it is still wrapped and emitted.
        attStorage[newsEid] = HasAttachmentsModelImpl(
            attachmentsModel,
            attachmentsModel.attachments.filter { it.eid != attachmentEid },
        )

        attachmentsStorage.tryEmit(ConcurrentHashMap(attStorage))
    }

    @Synchronized
    fun saveAcknowledgeable(newsEid: String, requestAcknowledgmentOf: Boolean) {
        val enormousMap = acknowledgementsStorage.value.toMutableMap()
        val acknowledgementsModel = enormousMap[newsEid] ?: return

        // Stores whether acknowledgement is requested, wrapped around the previous acknowledgement
        // model.
        enormousMap[newsEid] = AcknowledgeableModelImpl(
            acknowledgementsModel,
            requestAcknowledgmentOf,
        )

        acknowledgementsStorage.tryEmit(ConcurrentHashMap(enormousMap))
    }

    @Synchronized
    fun savePublishDate(newsEid: String, time: ZonedDateTime?) {
        val pds = publishDateStorage.value.toMutableMap()
        val publishDateModel = pds[newsEid] ?: return

        // A null time is stored as given.
        pds[newsEid] = HasPublishDateModelImpl(
            publishDateModel,
            time,
        )

        publishDateStorage.tryEmit(ConcurrentHashMap(pds))
    }

    @Synchronized
    fun saveHeaderImage(newsEid: String, headerImage: String?) {
        val his = headerImageStorage.value.toMutableMap()
        val headerImageModel = his[newsEid] ?: return

        // A null header image is stored as given.
        his[newsEid] = HasHeaderImageModelImpl(
            headerImageModel,
            headerImage,
        )

        headerImageStorage.tryEmit(ConcurrentHashMap(his))
    }

    @Synchronized
    fun saveRestrictionState(newsEid: String, restrictionState: RestrictionState) {
        val res = restrictableStorage.value.toMutableMap()
        val restrictableModel = res[newsEid] ?: return

        // A change to both interactions maps straight to OPEN or NO_INTERACTIONS. A change to only
        // one of them has to be merged with the current state, which determineRestrictableState
        // does.
        val updatedState = when (restrictionState) {
            is RestrictionState.CommentableAndReactable -> {
                if (restrictionState.isAllowed) {
                    RestrictableModel.State.OPEN
                } else {
                    RestrictableModel.State.NO_INTERACTIONS
                }
            }

            is RestrictionState.Commentable,
            is RestrictionState.Reactable,
            -> determineRestrictableState(restrictableModel, restrictionState)
        }

        res[newsEid] = HasRestrictableModelImpl(
            restrictableModel,
            updatedState,
        )

        restrictableStorage.tryEmit(ConcurrentHashMap(res))
    }

    /**
     * Combines the flag that changed with the other flag read back from the current state. For
     * example, if the current state is NOT_REACTABLE and Commentable arrives with isAllowed false,
     * isCommentable is false and isReactable is false, so the result is NO_INTERACTIONS. If the
     * current state is NO_INTERACTIONS and Reactable arrives with isAllowed true, the result is
     * NOT_COMMENTABLE.
     */
    private fun determineRestrictableState(
        restrictableModel: RestrictableModel,
        restrictionState: RestrictionState,
    ): RestrictableModel.State {
        val isCommentable = if (restrictionState is RestrictionState.Commentable) {
            restrictionState.isAllowed
        } else {
            // Keep the current state if not explicitly set
            restrictableModel.restrictionState != RestrictableModel.State.NOT_COMMENTABLE &&
                restrictableModel.restrictionState != RestrictableModel.State.NO_INTERACTIONS
        }

        val isReactable = if (restrictionState is RestrictionState.Reactable) {
            restrictionState.isAllowed
        } else {
            // Keep the current state if not explicitly set
            restrictableModel.restrictionState != RestrictableModel.State.NOT_REACTABLE &&
                restrictableModel.restrictionState != RestrictableModel.State.NO_INTERACTIONS
        }

        // The four branches cover every combination of the two flags, so each pair maps to exactly
        // one state.
        return when {
            isCommentable && isReactable -> RestrictableModel.State.OPEN
            isCommentable -> RestrictableModel.State.NOT_REACTABLE
            isReactable -> RestrictableModel.State.NOT_COMMENTABLE
            else -> RestrictableModel.State.NO_INTERACTIONS
        }
    }

    /**
     * Like the other saves, this does nothing unless the eid has been initialized.
     */
    @Synchronized
    fun saveLoseFormattingAcknowledged(newsEid: String, isLoseFormattingAcknowledged: Boolean) {
        val loseFormattingAcknowledgedMap = loseFormattingAcknowledgedStorage.value.toMutableMap()
        // Only checks that the eid is present; the old flag value is not used.
        loseFormattingAcknowledgedMap[newsEid] ?: return

        // When the flag is set to true, the video conversion runs first and emits its own
        // attachments map before the flag map is emitted. It runs under this method's lock.
        if (isLoseFormattingAcknowledged) convertAdditionalVideosToAttachments(newsEid)
        loseFormattingAcknowledgedMap[newsEid] = isLoseFormattingAcknowledged
        loseFormattingAcknowledgedStorage.tryEmit(ConcurrentHashMap(loseFormattingAcknowledgedMap))
    }

    /**
     * The entries are removed from the current maps in place, so nothing is emitted and running
     * collectors keep their last model. A later initializeStorage for the same eid sees no message
     * entry and fills the maps again.
     */
    fun deleteNews(newsEid: String) {
        messageStorage.value.remove(newsEid)
        titleStorage.value.remove(newsEid)
        bodyStorage.value.remove(newsEid)
        htmlBodyStorage.value.remove(newsEid)
        recipientsStorage.value.remove(newsEid)
        attachmentsStorage.value.remove(newsEid)
        uploadRepository.clearUploads(newsEid)
        acknowledgementsStorage.value.remove(newsEid)
        publishDateStorage.value.remove(newsEid)
        headerImageStorage.value.remove(newsEid)
        restrictableStorage.value.remove(newsEid)
        loseFormattingAcknowledgedStorage.value.remove(newsEid)
    }

    // Keeps the first video and moves the remaining ones to the attachments as plain files
    private fun convertAdditionalVideosToAttachments(newsEid: String) {
        // The eid comes from the in-memory message, and the videos are read from the DB copy. Only
        // DB attachments still present in the in-memory attachments are kept, and the result
        // replaces the stored attachments entry.
        val legacyMessage = messageStorage.value[newsEid] ?: return
        // Returns if the DB has no copy, which is the case for a draft built from the default
        // message in initializeStorage.
        val message = dbHandler.getMessage(legacyMessage.eid) ?: return

        val videos = message.embedded?.videos ?: return
        // With zero or one video there is nothing to move.
        if (videos.size <= 1) return

        val mainVideo = videos.first()
        // For example, with videos A, B and C, A stays as the only video and B and C become
        // attachments.
        val convertedVideos = videos
            .filter { it.eid != mainVideo.eid }
            .map {
                // Each moved video is given the plain file type, and an empty EndUserMetadata when
                // it has none.
                it.copy(
                    type = MessageResponse.File.FileType.FILE.value,
                    endUserMetadata = it.endUserMetadata ?: MessageResponse.EndUserMetadata(),
                )
            }

        // Returns if the eid has no attachments entry, so the conversion only runs for an
        // initialized draft.
        val currentAttachmentEids = attachmentsStorage.value[newsEid]?.attachments?.map { it.eid }?.toSet() ?: return
        // Attachments already deleted in memory stay deleted. The moved videos are added without
        // checking them against the in-memory eids.
        val attachments = message.embedded?.attachments.orEmpty().filter { it.eid in currentAttachmentEids } + convertedVideos
        val response = message.copy(
            embedded = message.embedded?.copy(
                attachments = attachments,
                videos = listOf(mainVideo),
            ),
        )

        // Copying the whole map keeps the other drafts' entries. Emitting a new instance makes the
        // combined flow emit again.
        val attachmentsMap = ConcurrentHashMap(attachmentsStorage.value)
        attachmentsMap[newsEid] = LegacyHasAttachmentsModel(response)
        attachmentsStorage.tryEmit(attachmentsMap)
    }

    @Synchronized
    private fun initializeStorage(newsEid: String, networkResponse: NetworkResponse) {
        // Read without copying; an existing entry means this eid is already initialized, and
        // nothing below runs.
        val currentMessageModel = messageStorage.value[newsEid]

        // fallback values used only if data are not present in DB
        val isCommentsAllowed = networkResponse.isCommentsAllowed ?: true
        // Unlike the comments flag, this value gets no default here and is passed on as received.
        val isReactionsAllowed = networkResponse.isReactionsAllowed

        if (currentMessageModel == null) {
            // The DB copy wins. The default message is used only when the DB has none, and it
            // takes its interaction flags from the network response and its publish time from the
            // current system-zone clock.
            val news = dbHandler.getMessage(newsEid) ?: MessageResponse(
                eid = newsEid,
                title = "",
                isCommentable = isCommentsAllowed,
                isReactable = isReactionsAllowed,
                type = "message",
                messageType = MessageModel.Type.NEWS.type,
                endUserMetadata = createMetadataWithInteractionPermissions(isCommentsAllowed, isReactionsAllowed),
                publishAt = ZonedDateTime.now(ZoneId.systemDefault()),
            )

            // These writes go into the current maps in place and emit nothing. This works because
            // initializeStorage runs in onEach before flatMapLatest subscribes to
            // getNewsByEidFlow, so the new subscription reads the filled maps on its first
            // collection, and because it is synchronized: the draft's loads each call it on their
            // own IO thread, and one that saw the maps half filled would wait for ever.
            messageStorage.value[newsEid] = LegacyMessageModel(news)
            // Each aspect wraps the same message response, so they all start in agreement.
            titleStorage.value[newsEid] = LegacyHasTitleModel(news)
            bodyStorage.value[newsEid] = LegacyHasBodyModel(news)
            htmlBodyStorage.value[newsEid] = LegacyHasHtmlBodyModel(news)
            recipientsStorage.value[newsEid] = LegacyHasRecipientsModel(news)
            attachmentsStorage.value[newsEid] = LegacyHasAttachmentsModel(news)
            acknowledgementsStorage.value[newsEid] = LegacyAcknowledgeableModel(news)
            publishDateStorage.value[newsEid] = LegacyHasPublishDateModel(news)
            headerImageStorage.value[newsEid] = LegacyHasHeaderImageModel(news)
            restrictableStorage.value[newsEid] = LegacyRestrictableModel(news)
            // A new draft starts with the lose-formatting flag unset, so no video conversion has
            // happened for it yet.
            loseFormattingAcknowledgedStorage.value[newsEid] = false
        }
    }
}
