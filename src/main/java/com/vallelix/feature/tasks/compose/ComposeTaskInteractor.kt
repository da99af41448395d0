/*
 * Turns compose-screen actions into results for a task draft that is being created, duplicated or
 * edited. actionProcessor splits the incoming action flow by type and sends each kind to its own
 * flow. Most editing handlers only write to composeTaskRepository and emit nothing.
 * subscribeToCreateTaskDetails observes the initialized draft together with feature toggles and
 * maps each pair to a loaded-model result, so saved edits reach the screen through that stream.
 * Submitting reads the draft, logs an analytics event, runs the create or update use case and
 * reports progress or failure.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.humanReadableMessage
import com.vallelix.extensions.toLocalDateTime
import com.vallelix.extensions.toTypedFlow
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.data.ComposeTaskResult
import com.vallelix.feature.tasks.data.ComposeTaskState
import com.vallelix.feature.tasks.data.TaskPermissions
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.usecase.ComposeTaskUseCase
import com.vallelix.feature.tasks.usecase.FetchAndStoreTaskUseCase
import com.vallelix.feature.tasks.usecase.LoadManageTaskPermissionsUseCase
import com.vallelix.feature.tasks.usecase.UpdateTaskUseCase
import com.vallelix.feature.uploads.UploadsAction
import com.vallelix.feature.uploads.UploadsInteractorDelegate
import com.vallelix.module.data.model.domain.ComposeTaskModel
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.tags.TagsRepository
import com.vallelix.usecase.GetUserUseCaseCo
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.usecase.uploader.CancelUploadUseCaseCo
import com.vallelix.usecase.uploader.UploadRepository
import com.vallelix.util.collectFiles
import com.vallelix.util.collectImages
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result

import java.util.Locale

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import timber.log.Timber

/**
 * Collects the repositories and use cases behind one CoInteractor. sharedStorageUtils is used only
 * to supply networkEid. deleteAttachment and fetchUser are shifted onto ioDispatcher with flowOn.
 */
class ComposeTaskInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val uploadRepository: UploadRepository,
    private val taskRepository: TaskRepository,
    private val cancelUploadUseCase: CancelUploadUseCaseCo,
    private val composeTaskUseCase: ComposeTaskUseCase,
    private val updateTaskUseCase: UpdateTaskUseCase,
    private val getUserUseCase: GetUserUseCaseCo,
    private val tagsRepository: TagsRepository,
    private val analyticsWrapper: AnalyticsWrapper,
    private val fetchAndStoreTaskUseCase: FetchAndStoreTaskUseCase,
    private val loadManageTaskPermissionsUseCase: LoadManageTaskPermissionsUseCase,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    internal val composeTaskRepository: ComposeTaskRepository,
    sharedStorageUtils: SharedStorageUtils,
    private val uploadsInteractorDelegate: UploadsInteractorDelegate,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CoInteractor<Action, Result> {

    /**
     * Read on first access and then cached for the interactor's lifetime. The !! throws a
     * NullPointerException at that first access if no network eid is stored.
     */
    private val networkEid: String by lazy {
        sharedStorageUtils.getNetworkEid()!!
    }

    /**
     * Each action type gets its own branch of the merge. flatMapLatest cancels the previous inner
     * flow for that type when a new action of the same type arrives, so a second TitleChanged
     * cancels an unfinished save of the first. Only DeleteAttachment uses flatMapMerge, so several
     * deletions can run at once. FetchTaskDetail feeds two branches, so one action both observes
     * the stored task and starts a network fetch.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> =
        merge(
            action.filterIsInstance<ComposeTaskAction.Init>()
                .flatMapLatest {
                    // A new Init, for example one for another task eid, cancels observation of the
                    // previous draft.
                    subscribeToCreateTaskDetails(it)
                },
            action.filterIsInstance<ComposeTaskAction.DeleteAttachment>()
                .flatMapMerge { attachment ->
                    deleteAttachment(attachment)
                },
            action.filterIsInstance<ComposeTaskAction.CreateTask>()
                .flatMapLatest {
                    // Because this branch uses flatMapLatest, a second CreateTask that arrives
                    // while the first is still running cancels the first submission's collection.
                    createTask(it)
                },
            action.filterIsInstance<ComposeTaskAction.DuplicateTask>()
                .flatMapLatest {
                    duplicateTask(it)
                },
            action.filterIsInstance<ComposeTaskAction.UpdateTask>()
                .flatMapLatest {
                    updateTask(it)
                },
            action.filterIsInstance<ComposeTaskAction.TitleChanged>()
                .flatMapLatest {
                    titleChanged(it)
                },
            action.filterIsInstance<ComposeTaskAction.DescriptionChanged>()
                .flatMapLatest {
                    descriptionChanged(it)
                },
            action.filterIsInstance<ComposeTaskAction.SaveMarkdownBody>()
                .flatMapLatest {
                    saveMarkdownBody(it)
                },
            action.filterIsInstance<ComposeTaskAction.DueDateChanged>()
                .flatMapLatest {
                    dueDateChanged(it)
                },
            action.filterIsInstance<ComposeTaskAction.NewTagSelection>()
                .flatMapLatest {
                    newTagSelection(it)
                },
            action.filterIsInstance<ComposeTaskAction.OpenTagSelection>()
                .flatMapLatest {
                    getSelectedTagsForTagSelection(it)
                },
            action.filterIsInstance<ComposeTaskAction.TaskTypeChanged>()
                .flatMapLatest {
                    taskTypeChanged(it)
                },
            action.filterIsInstance<ComposeTaskAction.RecipientChanged>()
                .flatMapLatest {
                    recipientChanged(it)
                },
            action.filterIsInstance<ComposeTaskAction.LoadTaskPermissions>()
                .flatMapLatest {
                    loadCreateTaskPermissions()
                },
            action.filterIsInstance<ComposeTaskAction.OpenRecipientPicker>()
                .flatMapLatest {
                    openRecipientPicker()
                },
            action.filterIsInstance<ComposeTaskAction.FetchTaskDetail>()
                .flatMapLatest {
                    subscribeToTaskDetail(it)
                },
            action.filterIsInstance<ComposeTaskAction.FetchTaskDetail>()
                .flatMapLatest {
                    fetchTaskDetail(it)
                },
            action.filterIsInstance<ComposeTaskAction.FetchUser>()
                .flatMapLatest {
                    fetchUser(it)
                },
            action.filterIsInstance<ComposeTaskAction.FetchCurrentUser>()
                .flatMapLatest {
                    fetchCurrentUser(it)
                },
            uploadsInteractorDelegate.actionProcessor(action.filterIsInstance<UploadsAction>())
        )

    /**
     * Emits nothing; the deletion becomes visible only through the draft observed by
     * subscribeToCreateTaskDetails. There is no catch here, so an exception propagates into the
     * merged action flow.
     */
    private fun deleteAttachment(action: ComposeTaskAction.DeleteAttachment) = flow<Result> {
        composeTaskRepository.deleteAttachment(action.taskEid, action.attachmentEid)
    }.flowOn(ioDispatcher)

    internal fun createTask(action: ComposeTaskAction.CreateTask) =
        flow<Result> {
            // The title is read before the use case runs, so the completion status can carry it.
            val task = composeTaskRepository.getTaskByEidFlow(action.taskEid).first()
            val newTaskEid = composeTaskUseCase.execute(
                taskEid = action.taskEid,
                isTaskFormattingEnabled = action.isTaskFormattingEnabled
            )
            composeTaskRepository.saveNewlyCreatedTaskEid(newTaskEid)
            // The completion status carries both the new eid returned by the use case and the
            // draft title.
            emit(ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.TaskOperationCompleted(newTaskEid, task.title)))
        }.onStart {
            // Analytics run inside onStart, before CreatingTask is emitted. If analytics throw,
            // catch reports a SubmitTaskError and the task is never created.
            sendAnalyticsForTaskCreation(action)
            emit(ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.CreatingTask))
        }.catch { error ->
            Timber.e(error)
            // Any failure, whether from analytics, the draft read or the use case, ends this flow
            // with a single SubmitTaskError, and no completion status follows it.
            emit(ComposeTaskResult.SubmitTaskError(error))
        }

    /**
     * Builds the "[TM] Create a task" event from the draft, its uploads and the active user. Each
     * first() suspends until its source emits. filterSome drops empty values, so the event waits
     * until an active user is present.
     */
    private suspend fun sendAnalyticsForTaskCreation(action: ComposeTaskAction.CreateTask) {
        val uploads = uploadRepository.getUploadByMessageIdFlow(
            messageId = action.taskEid
        ).first()
        // Uploads are looked up with the task eid as their message id. Mime types are joined with
        // ", ", for example "image/png, application/pdf". With no uploads the result is an empty
        // string.
        val mimeTypes = uploads.joinToString { it.mimeType }

        val activeUser = userRepository.getActiveUserFlow().filterSome().first()
        val task = composeTaskRepository.getTaskByEidFlow(action.taskEid).first()
        // first() throws on an empty recipient list, so creating a task without a recipient ends
        // in a SubmitTaskError.
        val recipient = task.recipients.first()
        // Compares the first recipient with the active user. The Boolean text is capitalised, so
        // true becomes "True" and false becomes "False".
        val isSelfAssigned = (recipient.eid == activeUser.eid).toString()
            .replaceFirstChar { it.uppercase(Locale.ROOT) }

        // Images and files are collected from the draft separately and then added, so 2 images and
        // 1 file give "3".
        val numAttachments = collectImages(task).size + collectFiles(task).size

        // Format due date as zoned ISO 8601 string
        val dueDate = task.dueDate
            ?.toLocalDateTime()
            ?.toZonedIsoString()

        // A missing due date becomes an empty string. The task type name is lower-cased with
        // Locale.ROOT, so INDIVIDUAL becomes "individual".
        val analyticsParams = mapOf(
            "Assignee ID" to recipient.eid,
            "Task name" to task.title,
            "Recipient type" to recipient.type.type,
            "No. of attachments" to numAttachments.toString(),
            "Due-date" to dueDate.orEmpty(),
            "No. of tags" to task.tags.size.toString(),
            "Type of attachments" to mimeTypes,
            "Task Type" to task.taskType.name.lowercase(Locale.ROOT),
            "Self Assigned" to isSelfAssigned
        )
        val simpleEvent = Event.SimpleEvent(
            "[TM] Create a task",
            analyticsParams
        )
        analyticsWrapper.logEvent(simpleEvent)
    }

    /**
     * Follows the same status sequence as createTask, CreatingTask and then TaskOperationCompleted
     * or SubmitTaskError. It differs in passing removeTempTask = true and in sending no analytics.
     */
    internal fun duplicateTask(action: ComposeTaskAction.DuplicateTask) =
        flow<Result> {
            val task = composeTaskRepository.getTaskByEidFlow(action.taskEid).first()
            val newTaskEid = composeTaskUseCase.execute(
                taskEid = action.taskEid,
                removeTempTask = true,
                isTaskFormattingEnabled = action.isTaskFormattingEnabled
            )
            composeTaskRepository.saveNewlyCreatedTaskEid(newTaskEid)
            emit(ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.TaskOperationCompleted(newTaskEid, task.title)))
        }.onStart {
            emit(ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.CreatingTask))
        }.catch { error ->
            Timber.e(error)
            emit(ComposeTaskResult.SubmitTaskError(error))
        }

    /**
     * Combines the latest stored task with the manage permissions and, for each pair, rebuilds the
     * draft's recipients through handleRecipientForDuplication. Empty optionals are dropped by
     * filterSome, so nothing is emitted until the task is stored. Attachments are copied into the
     * draft only for tasks that have at least one recipient.
     */
    internal fun subscribeToTaskDetail(action: ComposeTaskAction.FetchTaskDetail) =
        combineLatestWithPair(
            taskRepository.getSingleTaskFlow(networkEid, action.taskEid)
                .onEach { optional ->
                    val task = optional.toNullable()
                    if (task != null && task.recipients.isNotEmpty()) {
                        composeTaskRepository.saveAttachments(action.taskEid, task.attachments)
                    } else {
                        ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.ErrorFetchingTask)
                    }
                }
                .filterSome(),
            flow<LoadManageTaskPermissionsUseCase.ManageTaskPermissions> {
                // Permissions are loaded once per FetchTaskDetail, and every later task emission
                // is paired with that value.
                emit(loadManageTaskPermissionsUseCase.execute())
            }
        ).flatMapLatest { (task, permissions) ->
            handleRecipientForDuplication(task, permissions, action.fetchType)
        }.catch { error ->
            Timber.e(error)
            // Any error becomes ErrorFetchingTask and ends the observation until the next
            // FetchTaskDetail.
            emit(ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.ErrorFetchingTask))
        }

    /**
     * No new eid is produced here, so TaskOperationCompleted carries only the title.
     */
    internal fun updateTask(action: ComposeTaskAction.UpdateTask) =
        flow<Result> {
            val task = composeTaskRepository.getTaskByEidFlow(action.taskEid).first()
            updateTaskUseCase.execute(action.taskEid, action.isTaskFormattingEnabled)
            emit(ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.TaskOperationCompleted(title = task.title)))
        }.onStart {
            // Runs before UpdatingTask is emitted. If building the edit event fails, catch reports
            // SubmitTaskError and updateTaskUseCase never runs.
            sendAnalyticsForTaskEdit(action)
            emit(ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.UpdatingTask))
        }.catch { error ->
            Timber.e(error)
            emit(ComposeTaskResult.SubmitTaskError(error))
        }

    /**
     * Compares the draft with the stored task to describe what was edited. Reading the stored task
     * suspends until taskRepository holds that task, so the update cannot proceed before the task
     * is loaded.
     */
    private suspend fun sendAnalyticsForTaskEdit(action: ComposeTaskAction.UpdateTask) {
        val composeTaskModel = composeTaskRepository.getTaskByEidFlow(action.taskEid).first()
        val pendingTaskModel =
            taskRepository.getSingleTaskFlow(networkEid, action.taskEid).filterSome().first()
        val changes = getChangesToTask(composeTaskModel, pendingTaskModel)
        // Kotlin's lowercase() without an argument is locale-invariant, so this matches the
        // lower-casing used in the create event.
        val taskType = composeTaskModel.taskType.name.lowercase()

        val analyticsParams = mutableMapOf(
            "Task Type" to taskType,
            "No. of tags" to composeTaskModel.tags.size.toString(),
            "Change to task" to changes
        )
        // An associated task reports its parent's recipient count rather than its own.
        analyticsParams["No. of assignees"] = if (pendingTaskModel.isAssociatedTask) {
            pendingTaskModel.parentNumRecipients.toString()
        } else {
            pendingTaskModel.numRecipients.toString()
        }

        val simpleEvent = Event.SimpleEvent(
            "[TM] Edit a task",
            analyticsParams
        )
        analyticsWrapper.logEvent(simpleEvent)
    }

    /**
     * Returns the names of the changed fields joined with ", ", for example "Title, Tags", or an
     * empty string when nothing differs.
     */
    private fun getChangesToTask(
        composeTaskModel: ComposeTaskModel,
        pendingTaskModel: TaskModel
    ): String {
        val changes = mutableListOf<String>()

        if (pendingTaskModel.title != composeTaskModel.title) {
            changes.add("Title")
        }

        if (pendingTaskModel.dueDate != composeTaskModel.dueDate) {
            changes.add("Due-date")
        }

        // Attachments are compared by eid. Equal sizes with every stored eid present in the draft
        // count as unchanged, so [a, b] against [b, a] is not recorded. [a, b] against [a, c] is
        // recorded, and any difference in size always is.
        if (pendingTaskModel.attachments.size == composeTaskModel.attachments.size) {
            val newList = composeTaskModel.attachments.map { it.eid }
            val existingList = pendingTaskModel.attachments.map { it.eid }
            if (!newList.containsAll(existingList)) {
                changes.add("Attachments")
            }
        } else {
            changes.add("Attachments")
        }

        // Tags follow the same size-and-containment rule, but they are compared by tag equality
        // instead of by eid.
        if (pendingTaskModel.tags.size != composeTaskModel.tags.size ||
            !composeTaskModel.tags.containsAll(pendingTaskModel.tags)
        ) {
            changes.add("Tags")
        }

        return changes.joinToString()
    }

    /**
     * For each user emission, stores that user as the draft's single INDIVIDUAL recipient; a
     * missing full name becomes an empty name. Errors are logged and end the flow without a
     * result.
     */
    internal fun fetchUser(action: ComposeTaskAction.FetchUser): Flow<Result> =
        getUserUseCase.getUserFlow(
            networkEid = networkEid,
            userEid = action.userId
        ).onEach { userModel ->
            changeRecipient(
                action.taskEid,
                createRecipientsList(
                    eid = userModel.eid,
                    name = userModel.fullName ?: "",
                    imageUrl = userModel.avatarThumbnailUrl,
                    recipientType = RecipientModel.Type.USER,
                    isMemberOfGroup = false
                ),
                recipientType = HasTaskModel.Type.INDIVIDUAL
            )
        }.toTypedFlow<Result>().catch {
            Timber.e(it)
        }.flowOn(ioDispatcher)

    /**
     * Runs next to subscribeToTaskDetail for the same action. It emits LoadingStarted, then
     * LoadingFinished once the use case returns, or LoadingFailed with a readable message.
     */
    internal fun fetchTaskDetail(
        action: ComposeTaskAction.FetchTaskDetail
    ) = flow<Result> {
        fetchAndStoreTaskUseCase.execute(networkEid, action.taskEid)
        emit(ComposeTaskResult.LoadingFinished)
    }.onStart {
        emit(ComposeTaskResult.LoadingStarted)
    }.catch { error ->
        Timber.e(error)
        emit(ComposeTaskResult.LoadingFailed(error.humanReadableMessage()))
    }

    /**
     * Sets the draft's recipient and task type from the source task and then always emits
     * TaskDetails. Recipients are left unchanged when the task has none or when the user cannot
     * assign individual tasks.
     */
    internal fun handleRecipientForDuplication(
        task: TaskModel,
        permissions: LoadManageTaskPermissionsUseCase.ManageTaskPermissions,
        type: ComposeTaskAction.FetchTaskDetail.FetchType
    ) = flow<Result> {
        val duplicateTask: Boolean = type == ComposeTaskAction.FetchTaskDetail.FetchType.DUPLICATE

        task.recipients.firstOrNull()?.let { userModel ->
            if (permissions.canAssignIndividualTasks) {
                // A USER recipient is re-fetched for its current name and avatar when the task is
                // not associated or when it is being duplicated. Any other case, including a USER
                // recipient on an associated task being edited, takes the else branch and uses the
                // recipient data already on the task.
                if ((userModel.type == RecipientModel.Type.USER) && (!task.isAssociatedTask || duplicateTask)) {
                    getUserUseCase.getUserFlow(
                        networkEid = networkEid,
                        userEid = userModel.eid
                    ).first().let { fetchUser ->
                        val recipientList = createRecipientsList(
                            fetchUser.eid,
                            fetchUser.fullName ?: "",
                            fetchUser.avatarThumbnailUrl,
                            RecipientModel.Type.USER,
                            false
                        )
                        changeRecipient(task.eid, recipientList, HasTaskModel.Type.INDIVIDUAL)
                    }
                } else {
                    // Group assignment is checked before individual assignment, so a task with
                    // both flags becomes SPLIT. A task with neither flag becomes SHARED.
                    val userTaskType = when {
                        task.isAssignedToGroup -> HasTaskModel.Type.SPLIT
                        task.isAssignedToIndividual -> HasTaskModel.Type.INDIVIDUAL
                        else -> HasTaskModel.Type.SHARED
                    }
                    val recipientList = createRecipientsList(
                        userModel.eid,
                        userModel.name ?: "",
                        userModel.thumbnailUrl,
                        RecipientModel.Type.GROUP,
                        userModel.endUserMetadata?.isMember ?: false
                    )
                    changeRecipient(task.eid, recipientList, userTaskType)
                }
            }
        }
        emit(
            ComposeTaskResult.TaskDetails(task.eid, task)
        )
    }

    /**
     * Keeps only tags found in the network's tag list, in that list's order; eids not found there
     * are dropped without error. Emits nothing.
     */
    internal fun newTagSelection(action: ComposeTaskAction.NewTagSelection) =
        flow<Result> {
            val tags = tagsRepository.getFlow(networkEid).first()
            val selectedTags = tags.filter { tagItem ->
                action.tagEidList.contains(tagItem.eid)
            }
            composeTaskRepository.saveTags(action.taskEid, selectedTags)
        }

    /**
     * Emits the draft's current tags so the tag selection can open with them.
     */
    internal fun getSelectedTagsForTagSelection(action: ComposeTaskAction.OpenTagSelection) = flow {
        val task = composeTaskRepository.getTaskByEidFlow(action.taskEid).first()
        emit(ComposeTaskResult.OpenTagSelection(task.tags))
    }

    internal fun recipientChanged(action: ComposeTaskAction.RecipientChanged) = flow<Result> {
        val task = composeTaskRepository.getTaskByEidFlow(action.taskEid).first()
        // Any user recipient makes the draft INDIVIDUAL. A group recipient on an INDIVIDUAL or
        // SPLIT draft gives SPLIT, and on a SHARED draft it stays SHARED.
        val taskType = when (action.recipientType) {
            RecipientModel.Type.USER -> HasTaskModel.Type.INDIVIDUAL
            else -> {
                when (task.taskType) {
                    HasTaskModel.Type.INDIVIDUAL, HasTaskModel.Type.SPLIT -> HasTaskModel.Type.SPLIT
                    else -> HasTaskModel.Type.SHARED
                }
            }
        }
        changeRecipient(
            action.taskEid,
            createRecipientsList(
                action.recipientEid,
                action.recipientName,
                action.recipientIconUrl,
                action.recipientType,
                action.isMemberOfGroupRecipient
            ),
            taskType
        )
    }.catch { error ->
        Timber.e(error)
    }

    /**
     * Emits both permission flags; failures are logged and produce no result.
     */
    internal fun loadCreateTaskPermissions() = flow {
        loadManageTaskPermissionsUseCase.execute().let {
            emit(ComposeTaskResult.TaskPermissions(TaskPermissions(it.canAssignGroupTasks, it.canAssignIndividualTasks)))
        }
    }.catch { error ->
        Timber.e(error)
    }

    /**
     * Group permission opens the group picker and passes along whether individuals may also be
     * picked. Individual permission alone opens the user picker. With neither permission, nothing
     * is emitted.
     */
    internal fun openRecipientPicker() = flow {
        loadManageTaskPermissionsUseCase.execute().let { map ->
            if (map.canAssignGroupTasks) {
                emit(ComposeTaskResult.OpenGroupRecipientSelection(map.canAssignIndividualTasks))
            } else if (map.canAssignIndividualTasks) {
                emit(ComposeTaskResult.OpenUserRecipientSelection)
            }
        }
    }.catch { error ->
        Timber.e(error)
    }

    /**
     * Waits for the draft that Init creates on the IO dispatcher: a recipient saved before it
     * exists is dropped.
     */
    internal fun fetchCurrentUser(action: ComposeTaskAction.FetchCurrentUser): Flow<Result> =
        userRepository.getActiveUserFlow().filterSome().onEach { activeUser ->
            composeTaskRepository.getInitializedTaskByEidFlow(action.taskEid).first()
            // Runs again on every active-user emission, each time replacing the recipient list
            // with that user as an INDIVIDUAL recipient.
            changeRecipient(
                action.taskEid,
                createRecipientsList(
                    eid = activeUser.eid,
                    name = activeUser.name.fullName,
                    imageUrl = activeUser.avatarUrl,
                    recipientType = RecipientModel.Type.USER,
                    isMemberOfGroup = false
                ),
                recipientType = HasTaskModel.Type.INDIVIDUAL,
            )
        }.toTypedFlow<Result>()

    /**
     * Delegates to onTaskTypeChanged and emits no result.
     */
    internal fun taskTypeChanged(action: ComposeTaskAction.TaskTypeChanged) = flow<Result> {
        onTaskTypeChanged(action)
    }

    /**
     * Emits one loaded-model result for each new combination of draft and toggles. mapLatest
     * abandons an unfinished mapping when a newer pair arrives.
     */
    internal fun subscribeToCreateTaskDetails(action: ComposeTaskAction.Init) =
        combineLatestWithPair(
            composeTaskRepository
                .getInitializedTaskByEidFlow(action.taskEid),
            featureToggleRepositoryCo
                .getCombinedTogglesFlow()
        ).mapLatest { createComposeTaskModelLoaded(it, action) }

    internal fun titleChanged(action: ComposeTaskAction.TitleChanged) = flow<Result> {
        composeTaskRepository.saveTitle(action.taskEid, action.title)
    }

    internal fun descriptionChanged(
        action: ComposeTaskAction.DescriptionChanged
    ) = flow<Result> {
        // The same text is saved both as the markdown body and as the plain body.
        // SaveMarkdownBody, by contrast, updates only the markdown body.
        composeTaskRepository.saveMarkdownBody(action.taskEid, action.description)
        composeTaskRepository.saveBody(action.taskEid, action.description)
    }

    internal fun saveMarkdownBody(
        action: ComposeTaskAction.SaveMarkdownBody
    ) = flow<Result> {
        composeTaskRepository.saveMarkdownBody(action.taskEid, action.markdownBody)
    }

    internal fun dueDateChanged(action: ComposeTaskAction.DueDateChanged) = flow<Result> {
        composeTaskRepository.saveDueDate(action.taskEid, action.dueDate)
    }

    /**
     * An INDIVIDUAL draft loses its recipients when switched to group. Any other type keeps its
     * recipients and only has its type set to SHARED.
     */
    internal suspend fun changeTaskToGroup(taskEid: String) {
        val task = composeTaskRepository.getTaskByEidFlow(taskEid).first()

        when (task.taskType) {
            HasTaskModel.Type.INDIVIDUAL -> clearRecipient(taskEid, recipientType = HasTaskModel.Type.SHARED)
            else -> composeTaskRepository.saveTaskType(taskEid, HasTaskModel.Type.SHARED)
        }
    }

    internal suspend fun changeTaskToPersonal(taskEid: String) {
        val task = composeTaskRepository.getTaskByEidFlow(taskEid).first()
        val taskType = task.taskType
        val recipient = task.recipients.firstOrNull()?.type

        when {
            // A SHARED draft with a group recipient becomes SPLIT, and an INDIVIDUAL draft with no
            // recipient stays INDIVIDUAL. Only a SHARED draft with no recipient falls through to
            // assigning the active user.
            taskType != HasTaskModel.Type.SHARED || recipient != null -> {
                val typeAfterChange = when (recipient) {
                    // SPLIT task types actually means several individual tasks
                    RecipientModel.Type.GROUP -> HasTaskModel.Type.SPLIT
                    else -> HasTaskModel.Type.INDIVIDUAL
                }

                composeTaskRepository.saveTaskType(taskEid, typeAfterChange)
            }

            else -> changeRecipientToCurrentUser(taskEid)
        }
    }

    internal suspend fun changeRecipientToCurrentUser(taskEid: String) {
        // Suspends until an active user is present, because filterSome drops empty values.
        val activeUser = userRepository.getActiveUserFlow().filterSome().first()
        changeRecipient(
            taskEid,
            createRecipientsList(
                activeUser.eid,
                activeUser.name.fullName,
                activeUser.avatarUrl,
                RecipientModel.Type.USER,
                false
            ),
            HasTaskModel.Type.INDIVIDUAL
        )
    }

    internal fun clearRecipient(taskEid: String, recipientType: HasTaskModel.Type) {
        // Clearing is a recipient change with an empty list, so the draft keeps no recipient and
        // takes the given type.
        changeRecipient(taskEid, listOf(), recipientType)
    }

    fun clearComposeState(taskEid: String) {
        // Removes the stored draft for taskEid from composeTaskRepository.
        composeTaskRepository.deleteTask(taskEid)
    }

    internal fun changeRecipient(
        taskEid: String,
        recipients: List<RecipientModel>,
        recipientType: HasTaskModel.Type
    ) {
        // changeRecipient and clearRecipient update recipients and task type together through
        // these two writes, with recipients saved first. changeTaskToGroup and
        // changeTaskToPersonal write the type alone through saveTaskType.
        composeTaskRepository.saveRecipients(taskEid, recipients)
        composeTaskRepository.saveTaskType(taskEid, recipientType)
    }

    private fun createRecipientsList(
        eid: String,
        name: String,
        imageUrl: String?,
        recipientType: RecipientModel.Type,
        isMemberOfGroup: Boolean
    ): List<RecipientModel> {
        // Returns a one-element list with no value in the fourth position. The group-membership
        // flag is carried in endUserMetadata.
        return listOf(RecipientModel(eid, recipientType, name, null, imageUrl, endUserMetadata = RecipientModel.EndUserMetadata("", null, isMemberOfGroup)))
    }
}
