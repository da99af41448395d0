/*
 * Keeps an in-memory draft of tasks being composed, split into eight slices (message, title, body,
 * markdown body, task type and due date, recipients, attachments, tags), each held as a map from
 * task eid to model inside a state flow. getInitializedTaskByEidFlow fills every slice for an eid
 * once, from the database or as a blank task, then streams getTaskByEidFlow. That flow combines
 * the eight slices with the uploads for the same eid into one ComposeTaskModel. Each save method
 * copies one slice's map, replaces that eid's entry with a wrapper built around the old model, and
 * publishes the copy, so only that slice's flow emits again. Save calls made before a slice holds
 * the eid change nothing, so initialisation has to come first.
 */
package com.vallelix.feature.tasks.compose

import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toDate
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.AttachmentModel
import com.vallelix.module.data.model.domain.ComposeTaskModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasAttachmentsModelImpl
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasBodyModelImpl
import com.vallelix.module.data.model.domain.HasMarkDownBodyModel
import com.vallelix.module.data.model.domain.HasMarkdownBodyModelImpl
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.HasRecipientsModelImpl
import com.vallelix.module.data.model.domain.HasTagsModel
import com.vallelix.module.data.model.domain.HasTagsModelImpl
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.HasTaskModelImpl
import com.vallelix.module.data.model.domain.HasTitleModel
import com.vallelix.module.data.model.domain.HasTitleModelImpl
import com.vallelix.module.data.model.domain.HasUploadsModelImpl
import com.vallelix.module.data.model.domain.LegacyHasAttachmentsModel
import com.vallelix.module.data.model.domain.LegacyHasBodyModel
import com.vallelix.module.data.model.domain.LegacyHasMarkDownBodyModel
import com.vallelix.module.data.model.domain.LegacyHasRecipientsModel
import com.vallelix.module.data.model.domain.LegacyHasTagsModel
import com.vallelix.module.data.model.domain.LegacyHasTaskModel
import com.vallelix.module.data.model.domain.LegacyHasTitleModel
import com.vallelix.module.data.model.domain.LegacyMessageModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.uploader.UploadRepository
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Must be shared across the app as a singleton, because drafts live only in these maps and are
 * lost if a second instance is created.
 */
@Singleton
class ComposeTaskRepository @Inject constructor(
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    private val uploadRepository: UploadRepository,
    private val dbHandler: IDBHandler
) {
    /**
     * Each slice is a state flow holding a whole map. Subscribers see a change only when a new map
     * instance is published, which is why the save methods copy before writing.
     */
    private val messageStorage = MutableStateFlow<ConcurrentHashMap<String, MessageModel>>(ConcurrentHashMap())
    private val titleStorage = MutableStateFlow<ConcurrentHashMap<String, HasTitleModel>>(ConcurrentHashMap())
    private val bodyStorage = MutableStateFlow<ConcurrentHashMap<String, HasBodyModel>>(ConcurrentHashMap())
    private val markdownBodyStorage = MutableStateFlow<ConcurrentHashMap<String, HasMarkDownBodyModel>>(ConcurrentHashMap())
    private val taskStorage = MutableStateFlow<ConcurrentHashMap<String, HasTaskModel>>(ConcurrentHashMap())
    private val recipientsStorage = MutableStateFlow<ConcurrentHashMap<String, HasRecipientsModel>>(ConcurrentHashMap())
    private val attachmentsStorage = MutableStateFlow<ConcurrentHashMap<String, HasAttachmentsModel>>(ConcurrentHashMap())
    private val tagsStorage = MutableStateFlow<ConcurrentHashMap<String, HasTagsModel>>(ConcurrentHashMap())

    /**
     * Holds only what saveNewlyCreatedTaskEid last stored. It is a plain field, not part of any
     * flow, so readers must poll it.
     */
    private var _newlyCreatedTaskEid: String = ""
    val newlyCreatedTaskEid: String get() = _newlyCreatedTaskEid

    /**
     * Runs initialiseStorage on the IO dispatcher before any subscriber reads the slices, then
     * hands over to getTaskByEidFlow for the same eid.
     */
    fun getInitializedTaskByEidFlow(taskEid: String) = flow {
        initialiseStorage(taskEid)
        emit(Unit)
    }.transformLatest {
        // The slices were filled in place before this point, so combine's first read of each state
        // flow already finds the entries.
        emitAll(getTaskByEidFlow(taskEid))
    }.flowOn(dispatcher)

    /**
     * combine waits until all nine sources have emitted before producing a model, then builds a
     * new ComposeTaskModel whenever any one of them emits. The nine flows have different element
     * types, so the lambda receives them as one array, destructured by the component operators at
     * the end of the file, and each element is cast back to its real type.
     */
    fun getTaskByEidFlow(taskEid: String) = combine(
        messageStorage.map { it[taskEid].toOptional() }.filterSome(),
        titleStorage.map { it[taskEid].toOptional() }.filterSome(),
        bodyStorage.map { it[taskEid].toOptional() }.filterSome(),
        markdownBodyStorage.map { it[taskEid].toOptional() }.filterSome(),
        taskStorage.map { it[taskEid].toOptional() }.filterSome(),
        recipientsStorage.map { it[taskEid].toOptional() }.filterSome(),
        attachmentsStorage.map { it[taskEid].toOptional() }.filterSome(),
        tagsStorage.map { it[taskEid].toOptional() }.filterSome(),
        uploadRepository.getUploadByMessageIdFlow(taskEid)
    ) { (messageModel, hasTitleModel, hasBodyModel, hasMarkdownBodyModel, hasTaskModel, hasRecipientsModel, hasAttachmentsModel, hasTagsModel, uploads) ->
        ComposeTaskModel(
            messageModel = messageModel as MessageModel,
            hasTitleModel = hasTitleModel as HasTitleModel,
            hasBodyModel = hasBodyModel as HasBodyModel,
            hasMarkDownBodyModel = hasMarkdownBodyModel as HasMarkDownBodyModel,
            hasTaskModel = hasTaskModel as HasTaskModel,
            hasRecipientsModel = hasRecipientsModel as HasRecipientsModel,
            hasAttachmentsModel = hasAttachmentsModel as HasAttachmentsModel,
            hasTagsModel = hasTagsModel as HasTagsModel,
            hasUploadsModel = HasUploadsModelImpl(
                messageModel,
                uploads as List<UploadModel>
            )
        )
    }

    /**
     * Copy, replace, publish: editing a fresh map and publishing it with tryEmit makes the state
     * flow see a different instance and notify collectors. An edit made in place would go unseen.
     * tryEmit on a MutableStateFlow always succeeds.
     */
    fun saveRecipients(taskEid: String, recipients: List<RecipientModel>) {
        recipientsStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                // If the eid was never initialised, this returns from the whole save, so the copy
                // is dropped and nothing is emitted.
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasRecipientsModelImpl(
                        model = model,
                        recipientsCount = recipients.size,
                        recipients = recipients,
                    )
                )
            }
            .let { recipientsStorage.tryEmit(it) }
    }

    /**
     * Changes only the type. The due date is carried over from the current model so this edit does
     * not clear it.
     */
    fun saveTaskType(taskEid: String, taskType: HasTaskModel.Type) {
        taskStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasTaskModelImpl(
                        model = model,
                        taskType = taskType,
                        dueDate = model.dueDate
                    )
                )
            }
            .let { taskStorage.tryEmit(it) }
    }

    /**
     * Replaces the whole tag list rather than merging, so passing an empty list removes every tag.
     */
    fun saveTags(taskEid: String, tags: List<TagModel>) {
        tagsStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasTagsModelImpl(
                        model = model,
                        tags = tags,
                    )
                )
            }
            .let { tagsStorage.tryEmit(it) }
    }

    /**
     * Only the title slice emits, so the combined model is rebuilt once with the other slices
     * unchanged.
     */
    fun saveTitle(taskEid: String, title: String) {
        titleStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasTitleModelImpl(
                        model = model,
                        title = title,
                    )
                )
            }
            .let { titleStorage.tryEmit(it) }
    }

    /**
     * Every save here resets mentions to an empty list, whatever the previous body model carried.
     */
    fun saveBody(taskEid: String, body: String) {
        bodyStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasBodyModelImpl(
                        model = model,
                        body = body,
                        mentions = emptyList(),
                    )
                )
            }
            .let { bodyStorage.tryEmit(it) }
    }

    /**
     * Kept in a separate slice from the plain body, so saving one never changes the other.
     */
    fun saveMarkdownBody(taskEid: String, text: String) {
        markdownBodyStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasMarkdownBodyModelImpl(
                        model = model,
                        markdownBody = text,
                    )
                )
            }
            .let { markdownBodyStorage.tryEmit(it) }
    }

    /**
     * Keeps the current task type. A null time stores a null due date, so passing null clears it.
     */
    fun saveDueDate(taskEid: String, time: LocalDateTime?) {
        taskStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasTaskModelImpl(
                        model = model,
                        taskType = model.taskType,
                        dueDate = time?.toDate(),
                    )
                )
            }
            .let { taskStorage.tryEmit(it) }
    }

    /**
     * Keeps every attachment whose eid differs. For example, removing "b" from [a, b, c] leaves
     * [a, c], and an unknown eid leaves the list as it was but still publishes a new map.
     */
    fun deleteAttachment(taskEid: String, attachmentEid: String) {
        attachmentsStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasAttachmentsModelImpl(
                        model = model,
                        attachments = model.attachments.filter { it.eid != attachmentEid },
                    )
                )
            }
            .let { attachmentsStorage.tryEmit(it) }
    }

    /**
     * Replaces the whole attachment list, so callers pass the complete list, not just new items.
     */
    fun saveAttachments(taskEid: String, attachments: List<AttachmentModel>) {
        attachmentsStorage.value
            .let { ConcurrentHashMap(it) }
            .apply {
                val model = get(taskEid) ?: return
                put(
                    taskEid,
                    HasAttachmentsModelImpl(
                        model = model,
                        attachments = attachments,
                    )
                )
            }
            .let { attachmentsStorage.tryEmit(it) }
    }

    /**
     * Overwrites any eid stored earlier, keeping only the most recent one.
     */
    fun saveNewlyCreatedTaskEid(taskEid: String) {
        _newlyCreatedTaskEid = taskEid
    }

    /**
     * Removes entries from the current map of each slice in place, without publishing copies. The
     * state flows hold the same instances, so they emit nothing and existing collectors keep the
     * last combined model. Uploads for the eid are also cleared through the upload repository.
     */
    fun deleteTask(taskEid: String) {
        messageStorage.value.remove(taskEid)
        titleStorage.value.remove(taskEid)
        bodyStorage.value.remove(taskEid)
        markdownBodyStorage.value.remove(taskEid)
        taskStorage.value.remove(taskEid)
        recipientsStorage.value.remove(taskEid)
        attachmentsStorage.value.remove(taskEid)
        tagsStorage.value.remove(taskEid)
        uploadRepository.clearUploads(taskEid)
    }

    /**
     * Runs only when no message is stored for the eid, so a draft already being edited is never
     * reloaded over. The stored message is used if the database has one. Otherwise a blank task
     * message carrying this eid is built.
     */
    private fun initialiseStorage(taskEid: String) {
        if (messageStorage.value[taskEid] == null) {
            // Without a stored message, start from an empty task.
            val existingMessage = dbHandler.getMessage(taskEid) ?: MessageResponse(
                eid = taskEid,
                body = "",
                type = "message",
                messageType = MessageModel.Type.TASK.type
            )

            // Each slice gets a legacy wrapper around the same message. The writes go into the
            // current maps in place and emit nothing, which suits a caller that subscribes only
            // afterwards. The message slice is written last, and it is the slice the guard above
            // checks.
            recipientsStorage.value[taskEid] = LegacyHasRecipientsModel(existingMessage)
            titleStorage.value[taskEid] = LegacyHasTitleModel(existingMessage)
            bodyStorage.value[taskEid] = LegacyHasBodyModel(existingMessage)
            markdownBodyStorage.value[taskEid] = LegacyHasMarkDownBodyModel(existingMessage)
            taskStorage.value[taskEid] = LegacyHasTaskModel(existingMessage)
            attachmentsStorage.value[taskEid] = LegacyHasAttachmentsModel(existingMessage)
            tagsStorage.value[taskEid] = LegacyHasTagsModel(existingMessage)
            messageStorage.value[taskEid] = LegacyMessageModel(
                existingMessage
            )
        }
    }
}

// Destructuring beyond the five components the standard library provides for arrays.
operator fun <T> Array<out T>.component6(): T = get(5)

/**
 * Together with component6, these let the combine lambda in getTaskByEidFlow unpack its array
 * positionally.
 */
operator fun <T> Array<out T>.component7(): T = get(6)

operator fun <T> Array<out T>.component8(): T = get(7)

/**
 * Reads the ninth element, the uploads list. A tenth combined flow would need a component10 as
 * well.
 */
operator fun <T> Array<out T>.component9(): T = get(8)
