/*
 * Drives the task detail screen. Each public method posts a TasksDetailAction carrying the network
 * eid that was read once at construction. stateReducer folds each TaskDetailResult into
 * TaskDetailState, starting from getDefaultState. On LoadingSucceeded, toUiModel builds display
 * labels relative to the active user through StringProvider.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.dagger.SingleThreadScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.ui.models.TaskDetailUiModel
import com.vallelix.ui.models.TaskFileAttachmentUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel

import io.reactivex.rxjava3.core.Scheduler

class TaskDetailViewModel(
    interactor: TaskDetailInteractor,
    sharedStorageUtils: SharedStorageUtils,
    private val stringProvider: StringProvider,
    @UiScheduler uiScheduler: Scheduler,
    @SingleThreadScheduler reduceScheduler: Scheduler,
    private val dateUtil: DateUtil
) : RxViewModel<TasksDetailAction, TaskDetailResult, TaskDetailState>(interactor, uiScheduler, reduceScheduler) {

    /**
     * The !! throws during construction if no network eid is stored. The value is then reused for
     * every action.
     */
    private var networkEid: String = sharedStorageUtils.getNetworkEid()!!

    override fun getDefaultState() = TaskDetailState(
        task = null,
        isLoading = false,
        isRefreshing = false,
        error = OneShot.empty(),
        refreshUi = OneShot.empty(),
        requestStoragePermission = OneShot.empty(),
        showSnackbar = OneShot.empty(),
        openImagesScreen = OneShot.empty()
    )

    /**
     * LoadingCompleted and Error clear both loading flags, but LoadingSucceeded leaves them
     * unchanged. A separate LoadingCompleted is therefore needed to end loading.
     */
    override fun stateReducer() = { state: TaskDetailState, result: TaskDetailResult ->
        when (result) {
            TaskDetailResult.LoadingCompleted -> state.copy(isLoading = false, isRefreshing = false)
            is TaskDetailResult.LoadingStarted -> if (result.isRefreshing) {
                state.copy(isRefreshing = true)
            } else {
                state.copy(isLoading = true)
            }
            TaskDetailResult.NoCachedData -> state.copy(task = null)
            is TaskDetailResult.Error -> state.copy(isLoading = false, isRefreshing = false, error = OneShot(result.throwable))
            is TaskDetailResult.LoadingSucceeded -> state.copy(task = result.task.toUiModel(result.activeUserEid))
            // A failed status update only emits refreshUi; the error field and the task are left
            // unchanged.
            TaskDetailResult.UpdateStatusFailed -> state.copy(refreshUi = OneShot(Unit))
            TaskDetailResult.RequestStoragePermission -> state.copy(requestStoragePermission = OneShot(Unit))
            TaskDetailResult.FileDownloadStarted -> state.copy(showSnackbar = OneShot(TaskDetailState.SnackbarType.DOWNLOAD_STARTED))
            is TaskDetailResult.OpenImages -> state.copy(openImagesScreen = OneShot(TaskDetailState.OpenImages(
                imageUrls = result.imageUrls,
                imageNames = result.imageNames,
                selectedPosition = result.selectedPosition
            )))
        }
    }

    /**
     * fetchData and refreshData differ only in the isRefreshing flag, which decides which
     * indicator the reducer turns on.
     */
    fun loadData(taskEid: String) = postAction(TasksDetailAction.SubscribeToDetailData(networkEid, taskEid))

    fun fetchData(taskEid: String) = postAction(
        TasksDetailAction.LoadDetailData(networkEid, taskEid, false)
    )

    fun refreshData(taskEid: String) = postAction(
        TasksDetailAction.LoadDetailData(networkEid, taskEid, true)
    )

    fun updateTaskStatus(taskEid: String, isCompleted: Boolean) = postAction(
        TasksDetailAction.UpdateStatus(networkEid, taskEid, isCompleted)
    )

    /**
     * Only the attachment's eid, MIME type and name are sent, with the network eid added.
     */
    fun onFileClicked(file: TaskFileAttachmentUiModel) = postAction(
        TasksDetailAction.OnFileClicked(networkEid, file.eid, file.mimeType, file.name)
    )

    /**
     * Only the first recipient is displayed. For example, a SPLIT task authored by the user with a
     * group recipient named Design gets the group label for Design and a completed-by-multiple
     * label. Its completedBy fields are null, because only SHARED tasks expose them.
     */
    private fun TaskModel.toUiModel(activeUserEid: String): TaskDetailUiModel {
        val isUserRecipient = recipients.any { it.eid == activeUserEid }
        val isUserCompleted = completedBy?.eid == activeUserEid
        val canChangeStatus = permissions.contains("change_task_status")
        val createdByMe = authorEid == activeUserEid
        val isSharedTask = taskType == HasTaskModel.Type.SHARED
        val isSplitByAuthor = createdByMe && taskType == HasTaskModel.Type.SPLIT
        val recipient = recipients.firstOrNull()
        var recipientName: String? = recipient?.name
        val createdByName: String
        var completedByName: String? = completedBy?.name?.fullName

        if (createdByMe) {
            createdByName = stringProvider.getCreatedByMeLabel()
        } else {
            createdByName = stringProvider.getCreatedByLabel(authorName)
        }

        // For SPLIT tasks, the author sees the group label, and otherwise a recipient sees the you
        // label. SHARED keeps the plain name, and INDIVIDUAL and UNKNOWN give recipients the you
        // label. The you check matches any recipient, but it relabels only the first one.
        if (recipientName != null) {
            when (taskType) {
                HasTaskModel.Type.SPLIT -> if (createdByMe) {
                    recipientName = stringProvider.getTaskRecipientGroupLabel(recipientName)
                } else if (isUserRecipient) {
                    recipientName = stringProvider.getTaskUserYouLabel(recipientName)
                }

                HasTaskModel.Type.SHARED -> {}
                HasTaskModel.Type.INDIVIDUAL, HasTaskModel.Type.UNKNOWN -> if (isUserRecipient) {
                    recipientName = stringProvider.getTaskUserYouLabel(recipientName)
                }

            }
        }

        val completedByMultipleUsers = if (isSplitByAuthor) {
            stringProvider.getTaskCompletedByMultipleLabel(numCompleted, numAssignees)
        } else {
            null
        }

        // This applies only when completedBy is the active user with a full name, and the result
        // is used only for SHARED tasks.
        if (isUserCompleted && completedByName != null) {
            completedByName = stringProvider.getTaskUserYouLabel(completedByName)
        }

        return TaskDetailUiModel(
            eid = eid,
            title = title,
            isCompleted = isCompleted,
            authorName = createdByName,
            timeSince = dateUtil.timeSince(createdDate.time),
            recipientEid = recipient?.takeIf { it.type == RecipientModel.Type.USER }?.eid,
            recipientGroupEid = recipient?.takeIf { it.type == RecipientModel.Type.GROUP }?.eid,
            recipientName = recipientName,
            recipientGroupAvatarUrl = recipient?.thumbnailUrl,
            completedByEid = if (isSharedTask) completedBy?.eid else null,
            completedByName = if (isSharedTask) completedByName else null,
            completedByAvatarUrl = if (isSharedTask) completedBy?.avatarUrl else null,
            completedByMultipleUsers = completedByMultipleUsers,
            canChangeStatus = canChangeStatus,
            attachments = attachments.filterIsInstance<FileAttachmentModel>().map { file ->
                TaskFileAttachmentUiModel(
                    eid = file.eid,
                    mimeType = file.mimeType,
                    name = file.name
                )
            },
            isSplitByAuthor = isSplitByAuthor,
            numCompleted = numCompleted,
            numNotCompleted = numAssignees - numCompleted,
            dueDate = dueDate?.let { DateUtil.DATE_FORMAT_LOCALIZED.format(it) },
        )
    }
}
