/*
 * Edits a task by building an update request from the composed task model, writing the edited
 * values into every locally stored copy of that task, and then sending the request to the task
 * service. The local copies are read before the edit. If the service call throws, those copies are
 * written back unchanged, and the exception is logged and rethrown. All local writes go to the
 * temporary tasks collection.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.toLocalDateTime
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.feature.tasks.compose.ComposeTaskRepository
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.module.data.model.api.request.TagRequest
import com.vallelix.module.data.model.api.request.UpdateTaskRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.TagResponse
import com.vallelix.module.data.model.domain.ComposeTaskModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.collectFiles
import com.vallelix.util.collectImages
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class UpdateTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val dbHandler: IDBHandler,
    private val getLocalAssociatedTasksUseCase: GetLocalAssociatedTasksUseCase,
    private val logger: Logger,
    private val sharedStorageUtils: SharedStorageUtils,
    private val composeTaskRepository: ComposeTaskRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
) {

    suspend fun execute(
        taskEid: String,
        unfurled: Boolean,
    ) {
        // Throws if no network eid is stored; the same eid is used for the lookup, the local
        // writes and the service call.
        val networkEid = sharedStorageUtils.networkEid!!
        // Takes only the current value of the compose flow for this task.
        val modelTask = composeTaskRepository.getTaskByEidFlow(taskEid).first()
        val body = generateRequest(modelTask, unfurled)
        // These unmodified copies are both the input to the local edit and the snapshot restored
        // on failure, so this read must happen before updateTasksLocally.
        val localTasks = getLocalAssociatedTasksUseCase.execute(networkEid, taskEid = taskEid)
        updateTasksLocally(networkEid, localTasks, modelTask)
        try {
            taskService.updateTask(networkEid, taskEid, body)
        } catch (e: Exception) {
            rollbackLocalTaskUpdates(localTasks, networkEid)
            logger.reportWithoutTrace("task cannot be updated", e)
            throw e
        }
    }

    private fun generateRequest(
        modelTask: ComposeTaskModel,
        unfurled: Boolean,
    ): UpdateTaskRequest {
        val title = modelTask.title
        val embeddedImages = modelTask.collectImages()
        val embeddedFiles = modelTask.collectFiles()
        // A missing due date stays null rather than being formatted.
        val dueDate = modelTask.dueDate?.toLocalDateTime()?.toZonedIsoString()
        // Exactly one body form is sent: markdown when unfurled is true, plain text otherwise,
        // with the other field left null.
        val bodyPlainText = if (unfurled) null else modelTask.body
        val bodyMarkdown = if (unfurled) modelTask.markdownBody else null
        val tags = modelTask.tags.map { TagRequest(eid = it.eid) }

        val body = UpdateTaskRequest(
            target = "task",
            due = dueDate,
            subject = title,
            images = embeddedImages,
            files = embeddedFiles,
            body = bodyPlainText,
            bodyMarkdown = bodyMarkdown,
            tags = tags,
        )
        return body
    }

    private fun updateTasksLocally(
        networkEid: String,
        localTasks: List<MessageResponse>,
        modelTask: ComposeTaskModel,
    ) {
        // Embedded images and files are filtered, not replaced: only entries already stored whose
        // eid still appears in the model survive. For example, stored images A and B with model
        // images B and C leave only B locally.
        localTasks.forEach { existingTask ->
            val validImageEids = modelTask.collectImages().map { it.eid }
            val validFileEids = modelTask.collectFiles().map { it.eid }
            val updatedTask = existingTask.copy(
                title = modelTask.title,
                dueDate = modelTask.dueDate,
                body = modelTask.body,
                markdownBody = modelTask.markdownBody,
                numAttachments = modelTask.attachments.size + modelTask.uploads.size,
                numImages = modelTask.collectImages().size,
                numFiles = modelTask.collectFiles().size,
                embedded = existingTask.embedded?.copy(
                    tags = modelTask.tags.map { TagResponse.fromDomain(it) },
                    // Keep only the attachments that are still part of the edited task
                    images = existingTask.embedded?.images?.filter { it.eid in validImageEids } ?: emptyList(),
                    files = existingTask.embedded?.files?.filter { it.eid in validFileEids } ?: emptyList(),
                ),
            )
            dbHandler.replaceTask(
                networkEid,
                updatedTask,
                TaskRepository.TasksCollectionType.TEMP_TASKS.value,
            )
        }
    }

    private fun rollbackLocalTaskUpdates(
        localTasks: List<MessageResponse>,
        networkEid: String,
    ) {
        // Writes back the copies read before the edit.
        localTasks.forEach { originalTask ->
            dbHandler.replaceTask(
                networkEid,
                originalTask,
                TaskRepository.TasksCollectionType.TEMP_TASKS.value,
            )
        }
    }
}
