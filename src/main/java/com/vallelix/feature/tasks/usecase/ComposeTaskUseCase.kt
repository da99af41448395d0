/*
 * Sends a drafted task to the server and mirrors it into the local task cache. `execute` reads a
 * snapshot of the draft by eid and builds a request through `generateRequest`, which clones
 * existing attachments when `removeTempTask` is set. It posts the request, and if a profile user
 * is active it stores a locally built `MessageResponse` through `SaveTaskUseCase` and triggers a
 * tab-count refresh. The server-assigned eid is returned whether or not the cache was updated.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.toLocalDateTime
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.feature.tasks.compose.ComposeTaskRepository
import com.vallelix.feature.tasks.home.TasksTabCountRepository
import com.vallelix.module.data.model.api.request.ComposeTaskRequest
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.Recipient
import com.vallelix.module.data.model.api.request.TagRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.TagResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.ComposeTaskModel
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.uploader.CloneAttachmentUseCase
import com.vallelix.util.collectExistingFiles
import com.vallelix.util.collectExistingImages
import com.vallelix.util.collectFiles
import com.vallelix.util.collectImages
import com.vallelix.util.collectNewFiles
import com.vallelix.util.collectNewImages
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import java.util.Date
import javax.inject.Inject

class ComposeTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val dbHandler: IDBHandler,
    private val sharedStorageUtils: SharedStorageUtils,
    private val saveTaskUseCase: SaveTaskUseCase,
    private val tasksTabCountRepository: TasksTabCountRepository,
    private val composeTaskRepository: ComposeTaskRepository,
    private val cloneAttachmentUseCase: CloneAttachmentUseCase,
) {
    /**
     * removeTempTask is set when the draft duplicates a stored task, whose attachments are cloned.
     */
    suspend fun execute(taskEid: String, removeTempTask: Boolean = false, isTaskFormattingEnabled: Boolean): String {
        // The non-null assertion throws a NullPointerException when no network eid is stored,
        // before anything is read or sent.
        val networkEid = sharedStorageUtils.getNetworkEid()!!
        // Only the first emission is taken, so later edits to the draft do not affect this
        // submission.
        val model = composeTaskRepository
            .getTaskByEidFlow(taskEid)
            .first()

        // `removeTempTask` arrives as `isEdit`, so existing attachments are cloned into new ones
        // instead of being referenced directly.
        val request = generateRequest(model, networkEid, removeTempTask, isTaskFormattingEnabled)
        val eid = taskService.createTask(networkEid, request).eid

        // also update local cache
        val profileUser = dbHandler.getActiveProfileUser() ?: return eid
        // With no active profile user, the eid is returned early, and neither the save nor the
        // count refresh happens.
        val response = generateTaskMessageResponse(model, eid, profileUser)
        saveTaskUseCase.execute(networkEid, response)
        // The trigger is emitted only after the save, so any count recomputed on it already
        // includes the new task.
        tasksTabCountRepository.emitUpdateTrigger()

        return eid
    }

    private suspend fun generateRequest(model: ComposeTaskModel, networkEid: String, isEdit: Boolean, isMarkdown: Boolean): ComposeTaskRequest {
        val images = if (!isEdit) {
            model.collectImages()
        } else {
            // For example, with two existing images and one new upload, two clone calls run, and
            // the result lists the two cloned attachments followed by the new one.
            val attachmentIdsToClone = model.collectExistingImages()
                .map { it.eid }

            cloneAttachments(attachmentIdsToClone, networkEid)
                .map(::MessageAttachmentRequest) + model.collectNewImages()
        }

        val files = if (!isEdit) {
            model.collectFiles()
        } else {
            val attachmentIdsToClone = model.collectExistingFiles()
                .map { it.eid }

            cloneAttachments(attachmentIdsToClone, networkEid)
                .map(::MessageAttachmentRequest) + model.collectNewFiles()
        }

        val recipients = model.recipients.map { Recipient(it.eid, it.type.type) }
        val assignee = model.title
        val type = model.taskType.toLegacy().value
        // A null due date yields a null deadline.
        val deadLine = model.dueDate?.toLocalDateTime()?.toZonedIsoString()
        // Exactly one of `text` and `markdownText` is non-null, chosen by `isMarkdown`.
        val text = if (isMarkdown) null else model.body
        val markdownText = if (isMarkdown) model.markdownBody else null
        val tags = model.tags.map { TagRequest(it.eid) }

        return ComposeTaskRequest("task", recipients, type, assignee, images, files, deadLine, text, markdownText, tags)
    }

    // Clones all attachments concurrently and returns the eids of the copies.
    private suspend fun cloneAttachments(attachmentIdsToClone: List<String>, networkEid: String): List<String> {
        // `coroutineScope` cancels the remaining clones and rethrows if any clone fails, so
        // `createTask` is never reached. `awaitAll` keeps the input order, and an empty list
        // yields an empty list without calling the clone use case.
        return coroutineScope {
            attachmentIdsToClone
                .map { attachmentEid -> async { cloneAttachmentUseCase.execute(networkEid, attachmentEid) } }
                .awaitAll()
        }
    }

    /**
     * `created` is the current time. The file and image counts come from `collectFiles` and
     * `collectImages` even when cloning was used, and `numAttachments` adds `attachments` and
     * `uploads`. The permissions string joins the delete and edit permission values with a comma.
     */
    private fun generateTaskMessageResponse(model: ComposeTaskModel, eid: String, response: UserResponse) = MessageResponse(
        eid = eid,
        type = "message",
        body = model.body,
        created = Date(),
        messageType = "task",
        taskType = model.taskType.toLegacy(),
        numRecipients = model.numRecipients,
        numAttachments = model.attachments.size + model.uploads.size,
        title = model.title,
        numFiles = model.collectFiles().size,
        numImages = model.collectImages().size,
        endUserMetadata = MessageResponse.EndUserMetadata(
            permissions = MessageModel.MessagePermission.DELETE.permission + "," + MessageModel.MessagePermission.EDIT.permission,
        ),
        embedded = MessageResponse.Embedded(
            author = response,
            recipients = model.recipients.map {
                // Name and thumbnail URL are each passed twice. The metadata carries the
                // recipient's `isMember` (null if it has no metadata), two empty strings and
                // false.
                MessageResponse.Recipient(
                    it.eid,
                    it.type.type,
                    it.name,
                    it.name,
                    it.thumbnailUrl,
                    it.thumbnailUrl,
                    endUserMetaData = MessageResponse.Recipient.EndUserMetaData(it.endUserMetadata?.isMember, "", "", false),
                )
            },
            tags = model.tags.map { TagResponse.fromDomain(it) },
        ),
        dueDate = model.dueDate,
    )

    /**
     * `UNKNOWN` throws an IllegalStateException, and `generateRequest` calls this before
     * `createTask`, so a draft of unknown type is never sent.
     */
    private fun HasTaskModel.Type.toLegacy(): MessageResponse.TaskType {
        return when (this) {
            HasTaskModel.Type.INDIVIDUAL -> MessageResponse.TaskType.INDIVIDUAL
            HasTaskModel.Type.SHARED -> MessageResponse.TaskType.SHARED
            HasTaskModel.Type.SPLIT -> MessageResponse.TaskType.SPLIT
            HasTaskModel.Type.UNKNOWN -> error("Unknown task type")
        }
    }
}
