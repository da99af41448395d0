/*
 * Holds one immutable snapshot of the task compose screen. Flags, lists and the nullable task
 * model describe what to render, while the OneShot fields carry one-time events such as opening
 * selectors, showing errors or asking to resize an image. Status marks the current phase of
 * creating, updating or uploading, and the attachment total is derived from files and images
 * together.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.uploads.ShowResizeImageConfirmation
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class ComposeTaskState(
    val isError: Boolean,
    val files: List<ComposeAttachmentUiModel>,
    val images: List<ComposeAttachmentUiModel>,
    val status: Status,
    val openTagSelection: OneShot<ArrayList<String>>,
    val error: OneShot<Throwable>,
    val isLoading: Boolean,
    val openUserRecipientSelection: OneShot<Unit>,
    val openGroupRecipientSelection: OneShot<OpenGroupRecipientSelection>,
    val composeTaskSetup: OneShot<TaskPermissions>,
    val composeTaskUiModel: ComposeTaskUiModel?,
    val showImageResizeConfirmation: OneShot<ShowResizeImageConfirmation>,
    val openImages: OneShot<OpenImages>,
    val isResizingImage: Boolean
) : UiStateWithId by UiStateWithIdDelegate() {
    data class OpenGroupRecipientSelection(
        val canAssignIndividualTasks: Boolean
    )

    data class OpenImages(
        val imageUrls: List<String>,
        val imageNames: List<String>,
        val selectedItemPosition: Int
    )

    sealed class Status {
        data object CanCreate : Status()
        data object CreatingTask : Status()
        data object UpdatingTask : Status()
        data object UploadingAttachment : Status()
        data object ErrorFetchingTask : Status()
        /**
         * Both values default to null, so completion can be signalled without a task id or title.
         */
        data class TaskOperationCompleted(val taskEid: String? = null, val title: String? = null) : Status()
    }

    /**
     * Evaluated once per instance, so each copy() recomputes it; 3 files and 2 images give 5.
     */
    val attachmentsCount = files.size + images.size
    val maxAttachmentCount = MAX_ATTACHMENT_COUNT

    companion object {
        const val MAX_ATTACHMENT_COUNT = 35
    }
}
