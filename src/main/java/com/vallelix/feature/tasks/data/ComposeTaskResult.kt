/*
 * Results that code composing or editing a task emits as Result values: loading progress or
 * failure, permissions, the loaded model with its feature flags, operation status, errors, and
 * requests to open tag, user or group selection or task details. Because the class is sealed, a
 * when over ComposeTaskResult can cover every case without an else branch.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.module.data.model.domain.ComposeTaskModel
import com.vallelix.module.data.model.domain.TagModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.viewmodel.rx.Result

sealed class ComposeTaskResult : Result {
    data object LoadingStarted : ComposeTaskResult()

    data object LoadingFinished : ComposeTaskResult()

    /** Loading the task failed; message is the error's readable text. */
    data class LoadingFailed(val message: String) : ComposeTaskResult()

    /**
     * Spells out the full package name because this nested class shares the simple name
     * TaskPermissions and would otherwise shadow it. It is a plain class, not a data class, so two
     * instances are equal only if they are the same object.
     */
    class TaskPermissions(val taskPermissions: com.vallelix.feature.tasks.data.TaskPermissions) : ComposeTaskResult()

    data class ComposeTaskModelLoaded(
        val composeTaskModel: ComposeTaskModel,
        val isTagsEnabled: Boolean,
        val isEditMode: Boolean,
        val isTaskFormattingEnabled: Boolean,
    ) : ComposeTaskResult()

    /**
     * Carries a status value from ComposeTaskState.
     */
    data class TaskOperationState(val status: ComposeTaskState.Status) : ComposeTaskResult()

    data class SubmitTaskError(val throwable: Throwable) : ComposeTaskResult()

    data class UploadFailed(val upload: UploadModel) : ComposeTaskResult()

    data class Error(val throwable: Throwable) : ComposeTaskResult()

    data class OpenTagSelection(val selectedTags: List<TagModel>) : ComposeTaskResult()

    data object OpenUserRecipientSelection : ComposeTaskResult()

    data class OpenGroupRecipientSelection(val canAssignIndividualTasks: Boolean) : ComposeTaskResult()

    data class TaskDetails(val taskEid: String, val task: TaskModel) : ComposeTaskResult()
}
