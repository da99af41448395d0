/*
 * Backs the screen that creates, edits or duplicates a task. The public methods turn UI events
 * into actions, and most of them carry the current taskEid. Results come back through reduceState,
 * which folds them into ComposeTaskState. Navigation requests, errors and setup data are wrapped
 * in one-shot values so each is consumed once. Upload handling is delegated to
 * UploadsViewModelDelegate, whose actions share this postAction path. init must run first, because
 * taskEid is lateinit and the other methods and onCleared read it.
 */
package com.vallelix.feature.tasks.compose

import android.annotation.SuppressLint
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.data.ComposeTaskResult
import com.vallelix.feature.tasks.data.ComposeTaskState
import com.vallelix.feature.tasks.data.ComposeTaskType
import com.vallelix.feature.tasks.data.TaskOperation
import com.vallelix.feature.tasks.data.TaskPermissions
import com.vallelix.feature.tasks.data.TaskUiMapper
import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.feature.uploads.ShowResizeImageConfirmation
import com.vallelix.feature.uploads.UploadsResult
import com.vallelix.feature.uploads.UploadsViewModelDelegate
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.ui.models.mappers.AttachmentUiMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject

/**
 * Implements UploadsViewModelDelegate by forwarding to the injected Impl, and also keeps a direct
 * reference so it can wire postAction and call deleteUpload and onCleared on it.
 */
@SuppressLint("VisibleForTests")
@HiltViewModel
class ComposeTaskViewModel @Inject constructor(
    private val interactor: ComposeTaskInteractor,
    val stringProvider: StringProvider,
    private val attachmentUiMappers: AttachmentUiMappers,
    private val taskUiMapper: TaskUiMapper,
    private val logger: Logger,
    private val uploadsViewModelDelegate: UploadsViewModelDelegate.Impl
) : CoViewModel<Action, Result, ComposeTaskState>(interactor),
    UploadsViewModelDelegate by uploadsViewModelDelegate {

    companion object {
        // maximum number of tags to display
        const val TAGS_DISPLAY_LIMIT = 2
    }

    init {
        // Runs at construction, so actions the delegate posts go through this ViewModel's
        // postAction, the same stream as the UI actions below.
        uploadsViewModelDelegate.postAction = this::postAction
    }

    // Eid of the task being composed; new tasks get a temporary "new_timestamp" eid
    lateinit var taskEid: String
    /**
     * Lazy, so the timestamp is fixed at the first read and every later read returns the same eid.
     * For example, a clock value of 1234 gives "new_1234" for the whole life of the ViewModel.
     */
    private val tempMessageEid by lazy {
        "new_${System.currentTimeMillis()}"
    }

    /**
     * Arguments are positional and must follow ComposeTaskState's constructor order. The state
     * starts with status CanCreate, two empty lists, seven empty one-shots, one null and three
     * false flags.
     */
    override fun getDefaultState() = ComposeTaskState(
        false,
        emptyList(),
        emptyList(),
        ComposeTaskState.Status.CanCreate,
        OneShot.empty(),
        OneShot.empty(),
        false,
        OneShot.empty(),
        OneShot.empty(),
        OneShot.empty(),
        null,
        OneShot.empty(),
        OneShot.empty(),
        false
    )

    override fun stateReducer(): (ComposeTaskState, Result) -> ComposeTaskState = ::reduceState

    private fun reduceState(
        state: ComposeTaskState,
        result: Result
    ): ComposeTaskState {
        // Error sets the first state field to true together with a one-shot error. SubmitTaskError
        // does the same and also resets status to CanCreate, so the user can submit again after a
        // failed submit.
        return when (result) {
            is ComposeTaskResult.TaskOperationState -> state.copy(
                status = result.status
            )

            is ComposeTaskResult.UploadFailed -> state.copy(status = ComposeTaskState.Status.CanCreate)

            is ComposeTaskResult.Error -> state.copy(true, error = OneShot(result.throwable))

            is ComposeTaskResult.SubmitTaskError -> state.copy(
                true,
                status = ComposeTaskState.Status.CanCreate,
                error = OneShot(result.throwable)
            )

            is ComposeTaskResult.OpenTagSelection -> {
                // Holds the selected tags' eids, not display names. For example, tags with eids a
                // and b give the ArrayList [a, b].
                val tagNames = ArrayList(result.selectedTags.map { it.eid })
                state.copy(openTagSelection = OneShot(tagNames))
            }

            is ComposeTaskResult.LoadingStarted -> state.copy(isLoading = true)

            is ComposeTaskResult.LoadingFinished -> state.copy(isLoading = false)
            is ComposeTaskResult.LoadingFailed -> state.copy(isLoading = false)

            is ComposeTaskResult.TaskPermissions -> state.copy(
                composeTaskSetup = OneShot(
                    TaskPermissions(
                        canAssignGroupTasks = result.taskPermissions.canAssignGroupTasks,
                        canAssignIndividualTasks = result.taskPermissions.canAssignIndividualTasks
                    )
                )
            )

            is ComposeTaskResult.OpenGroupRecipientSelection -> {
                // One-shot request to open group selection, carrying whether individual tasks may
                // also be assigned from there.
                state.copy(
                    openGroupRecipientSelection = OneShot(
                        ComposeTaskState.OpenGroupRecipientSelection(
                            canAssignIndividualTasks = result.canAssignIndividualTasks
                        )
                    )
                )
            }

            is ComposeTaskResult.OpenUserRecipientSelection -> {
                // Carries no data; the one-shot only signals that user selection should open.
                state.copy(
                    openUserRecipientSelection = OneShot(Unit)
                )
            }

            is ComposeTaskResult.ComposeTaskModelLoaded -> {
                // Existing file attachments come first, then pending uploads. The combined list is
                // split by type below, so each of files and images keeps that same order.
                val allAttachments =
                    attachmentUiMappers.fileAttachments(result.composeTaskModel.attachments) + attachmentUiMappers.uploads(result.composeTaskModel.uploads)
                // Builds the form UI model from the whole result, while the attachments above are
                // mapped separately.
                val composeTaskUiModel = taskUiMapper.mapToComposeUiModel(result)

                // Status follows the uploads. For example, one InProgress upload among three gives
                // UploadingAttachment, and no InProgress upload gives CanCreate.
                state.copy(
                    files = allAttachments.filter { it.type == ComposeAttachmentUiModel.AttachmentType.FILE },
                    images = allAttachments.filter { it.type == ComposeAttachmentUiModel.AttachmentType.IMAGE },
                    status = getTaskOperationStateFromUploads(result.composeTaskModel.uploads),
                    composeTaskUiModel = composeTaskUiModel
                )
            }

            is UploadsResult.OpenImages -> {
                state.copy(
                    openImages = OneShot(
                        ComposeTaskState.OpenImages(
                            imageUrls = result.imageUrls,
                            imageNames = result.imageNames,
                            selectedItemPosition = result.selectedItemPosition
                        )
                    )
                )
            }

            is UploadsResult.ImageResizeRequired -> {
                // Asks the UI to confirm resizing, passing the image URIs and how many images were
                // invalid.
                state.copy(
                    showImageResizeConfirmation = OneShot(
                        ShowResizeImageConfirmation(
                            result.imageUris,
                            result.invalidImagesCount
                        )
                    )
                )
            }

            // Set while a resize runs and cleared by ImageResizeFinished or ImageResizeError.
            UploadsResult.ImageResizeStarted -> state.copy(isResizingImage = true)

            UploadsResult.ImageResizeFinished -> state.copy(isResizingImage = false)

            is UploadsResult.ImageResizeError -> {
                // Clears the resize flag on failure as well, so the indicator is not left on after
                // an error.
                state.copy(
                    error = OneShot(result.throwable),
                    isResizingImage = false
                )
            }

            else -> {
                // Unknown results are reported by class simple name, and the state is returned
                // unchanged instead of throwing.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                state
            }
        }
    }

    /**
     * Sets taskEid before posting anything, because every action built here reads it. Init is
     * always posted before the fetch or load actions. Create uses the temporary eid, Duplicate and
     * Edit use the existing task id, and only Edit sets isEditMode to true.
     */
    fun init(
        taskOperation: TaskOperation,
        isTaskFormattingEnabled: Boolean
    ) {
        when (taskOperation) {
            is TaskOperation.Create -> {
                taskEid = tempMessageEid
                postAction(
                    ComposeTaskAction.Init(
                        taskEid = taskEid,
                        isEditMode = false,
                        isTaskFormattingEnabled = isTaskFormattingEnabled
                    )
                )

                // Only the MY_TASKS collection passes true; any other collection type passes
                // false.
                loadCreateNewTask(
                    isMyTasks = taskOperation.tasksCollectionType == TasksListFragment.TasksCollectionType.MY_TASKS
                )
            }

            is TaskOperation.Duplicate -> {
                taskEid = taskOperation.taskId

                postAction(
                    ComposeTaskAction.Init(
                        taskEid = taskEid,
                        isEditMode = false,
                        isTaskFormattingEnabled = isTaskFormattingEnabled
                    )
                )

                // Fetches the source task with type DUPLICATE; fetchTaskDetailsForDuplication then
                // also loads permissions.
                fetchTaskDetailsForDuplication(taskEid = taskOperation.taskId)
            }

            is TaskOperation.Edit -> {
                taskEid = taskOperation.taskId
                postAction(
                    ComposeTaskAction.Init(
                        taskEid = taskEid,
                        isEditMode = true,
                        isTaskFormattingEnabled = isTaskFormattingEnabled
                    )
                )

                fetchTaskDetailsForEdit(taskEid = taskOperation.taskId)
            }
        }
    }

    /**
     * In My Tasks the current user is fetched before permissions are loaded; in every other case
     * only permissions are loaded.
     */
    private fun loadCreateNewTask(isMyTasks: Boolean) {
        if (isMyTasks) {
            postAction(ComposeTaskAction.FetchCurrentUser(taskEid = taskEid))
        }

        postAction(ComposeTaskAction.LoadTaskPermissions)
    }

    /**
     * Unlike the create and duplicate paths, the edit path posts no LoadTaskPermissions.
     */
    private fun fetchTaskDetailsForEdit(taskEid: String) {
        postAction(
            ComposeTaskAction.FetchTaskDetail(
                taskEid = taskEid,
                fetchType = ComposeTaskAction.FetchTaskDetail.FetchType.EDIT
            )
        )
    }

    private fun fetchTaskDetailsForDuplication(taskEid: String) {
        postAction(
            ComposeTaskAction.FetchTaskDetail(
                taskEid = taskEid,
                fetchType = ComposeTaskAction.FetchTaskDetail.FetchType.DUPLICATE
            )
        )

        postAction(ComposeTaskAction.LoadTaskPermissions)
    }

    /**
     * Uses the eid passed in, not the taskEid field that createTask and duplicateTask read.
     */
    fun editTask(taskEid: String, sendNotifications: Boolean) {
        postAction(ComposeTaskAction.UpdateTask(taskEid, sendNotifications))
    }

    fun createTask(sendNotifications: Boolean) {
        postAction(ComposeTaskAction.CreateTask(taskEid, sendNotifications))
    }

    fun duplicateTask(sendNotifications: Boolean) {
        postAction(ComposeTaskAction.DuplicateTask(taskEid, sendNotifications))
    }

    fun deleteAttachment(attachment: ComposeAttachmentUiModel) {
        // Uploads made in this session are removed through the upload delegate. Attachments
        // already on the task are deleted by id through a DeleteAttachment action.
        if (attachment.isNewUpload) {
            uploadsViewModelDelegate.deleteUpload(attachment)
        } else {
            postAction(ComposeTaskAction.DeleteAttachment(taskEid, attachment.id))
        }
    }

    fun fetchSelectedUser(userId: String) {
        postAction(ComposeTaskAction.FetchUser(taskEid, userId))
    }

    fun newTagSelection(tagEidList: List<String>) {
        postAction(ComposeTaskAction.NewTagSelection(taskEid, tagEidList))
    }

    fun openSelectTagsScreen() {
        postAction(ComposeTaskAction.OpenTagSelection(taskEid))
    }

    fun recipientChanged(
        recipientEid: String,
        recipientName: String,
        recipientIconUrl: String?,
        recipientType: RecipientModel.Type,
        isMemberOfGroupRecipient: Boolean
    ) {
        postAction(
            ComposeTaskAction.RecipientChanged(
                taskEid = taskEid,
                recipientEid = recipientEid,
                recipientName = recipientName,
                recipientIconUrl = recipientIconUrl,
                recipientType = recipientType,
                isMemberOfGroupRecipient = isMemberOfGroupRecipient
            )
        )
    }

    fun openRecipientPicker() {
        postAction(ComposeTaskAction.OpenRecipientPicker)
    }

    fun taskTypeChanged(taskType: ComposeTaskType) {
        postAction(ComposeTaskAction.TaskTypeChanged(taskEid, taskType))
    }

    fun titleChanged(title: String) {
        postAction(ComposeTaskAction.TitleChanged(taskEid, title))
    }

    /**
     * Passes the caller's bodyHasChanged flag through unchanged alongside the body text.
     */
    fun descriptionChanged(body: String, bodyHasChanged: Boolean) {
        postAction(ComposeTaskAction.DescriptionChanged(taskEid, body, bodyHasChanged))
    }

    fun saveMarkdownBody(markdownBody: String) {
        postAction(ComposeTaskAction.SaveMarkdownBody(taskEid, markdownBody))
    }

    /**
     * The time may be null; the null value is posted as is.
     */
    fun dueDateChanged(time: LocalDateTime?) {
        postAction(ComposeTaskAction.DueDateChanged(taskEid, time))
    }

    /**
     * Looks only at InProgress, so failed or finished uploads both leave the status at CanCreate.
     */
    private fun getTaskOperationStateFromUploads(uploads: List<UploadModel>): ComposeTaskState.Status =
        if (uploads.any { it.state is UploadModel.State.InProgress }) {
            ComposeTaskState.Status.UploadingAttachment
        } else {
            ComposeTaskState.Status.CanCreate
        }

    override fun onCleared() {
        // Clears the interactor's compose state for this eid before the delegate and the
        // superclass clean up. If init never ran, reading taskEid here throws
        // UninitializedPropertyAccessException.
        interactor.clearComposeState(taskEid)
        uploadsViewModelDelegate.onCleared()
        super.onCleared()
    }
}
