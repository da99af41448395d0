package com.vallelix.feature.tasks.detail

import com.vallelix.extensions.filterSome
import com.vallelix.extensions.sendAnalyticsEventForTaskCompletion
import com.vallelix.feature.tasks.data.TaskDetailResult
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.data.TaskType
import com.vallelix.feature.tasks.data.TasksDetailAction
import com.vallelix.feature.tasks.usecase.DeleteTaskUseCase
import com.vallelix.feature.tasks.usecase.FetchAndStoreTaskUseCase
import com.vallelix.feature.tasks.usecase.UpdateTaskStatusUseCase
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.LoadMessageWithTranslationUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class TaskDetailInteractor @Inject constructor(
    private val tasksRepository: TaskRepository,
    private val fetchAndStoreTaskUseCase: FetchAndStoreTaskUseCase,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase,
    private val storageUtils: SharedStorageUtils,
    private val updateTaskStatusUseCase: UpdateTaskStatusUseCase,
    private val deleteTaskUseCase: DeleteTaskUseCase,
    private val userRepository: UserRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val analyticsWrapper: AnalyticsWrapper,
    private val loadMessageWithTranslationUseCase: LoadMessageWithTranslationUseCase,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    private val networkRepository: NetworkRepositoryCo,
) : CoInteractor<Action, Result> {

    /**
     * Each action type gets its own flatMapLatest. A newer action of the same type cancels the one
     * still running, while different action types run side by side.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> = merge(
        action.filterIsInstance<TasksDetailAction.LoadDetailData>()
            .flatMapLatest { data -> loadTaskDetail(data) },

        action.filterIsInstance<TasksDetailAction.SubscribeToDetailData>()
            .flatMapLatest { data -> subscribeToDetailData(data) },

        action.filterIsInstance<TasksDetailAction.DeleteTask>()
            .flatMapLatest { deletion -> deleteTask(deletion) },

        action.filterIsInstance<TasksDetailAction.UpdateStatus>()
            .flatMapLatest { data -> updateTaskStatus(data) },

        action.filterIsInstance<TasksDetailAction.UndoTaskDuplication>()
            .flatMapLatest { data -> undoTaskDuplication(data) },

        action.filterIsInstance<MessageDetailAction>()
            .flatMapLatest { messageAction ->
            messageActionsInteractorDelegate.actionProcessor(flowOf(messageAction))
        },
    )

    private var isFromDeletion = false

    private fun loadTaskDetail(data: TasksDetailAction.LoadDetailData): Flow<Result> = flow {
        fetchAndStoreTaskUseCase.execute(data.networkEid, data.taskEid)
        emit(TaskDetailResult.LoadingCompleted)
    }.onStart { emit(TaskDetailResult.LoadingStarted) }.catch { e ->
            emit(TaskDetailResult.Error(e))
        }

    private fun subscribeToDetailData(data: TasksDetailAction.SubscribeToDetailData) =
        merge(subscribeToData(data), completedTasksFlow(data), ongoingTasksFlow(data))

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun subscribeToData(data: TasksDetailAction.SubscribeToDetailData) =
        tasksRepository.getSingleTaskFlow(data.networkEid, data.taskEid)
            .flatMapLatest { model ->
                flow<Result> {
                    // A null model emits nothing, so the detail screen keeps its last state when
                    // the task is missing from storage.
                    model?.let {
                        // When the task has no creator this is false, unless userEid is also null.
                        val isCurrentUserCreator = model.creator?.eid == userRepository.userEid
                        with(data) {
                            emit(
                                TaskDetailResult.TaskUpdated(
                                    isCurrentUserCreator = isCurrentUserCreator,
                                    isNetworkMuted = data.isNetworkMuted,
                                    isEditTasksEnabled = data.isEditTasksEnabled,
                                    isCompleteOngoingTasksEnabled = data.isCompleteOngoingTasksEnabled,
                                    currentAccount = currentAccount
                                )
                            )
                        }
                    }
                }
            }
            .catch { e -> emit(TaskDetailResult.Error(e)) }

    /**
     * The update feed is keyed only by account, so the payloads are filtered to this task and
     * network below. getAccountId must be non-null when subscribing.
     */
    private fun completedTasksFlow(data: TasksDetailAction.SubscribeToDetailData) =
        listenForTaskUpdatesUseCase.getTaskUpdateFlow(
            storageUtils.getAccountId()!!,
            TaskPayload.Event.COMPLETED
        ).flatMapLatest { payload ->
            flow<Result> {
                with(data) {
                    if (payload.taskEid == taskEid && payload.networkEid == networkEid) {
                        emit(
                            TaskDetailResult.TaskCompleted(
                                isCompleted = payload.completedAt != null,
                                isNetworkMuted = data.isNetworkMuted,
                                isCompleteOngoingTasksEnabled = data.isCompleteOngoingTasksEnabled
                            )
                        )
                    }
                }
            }
        }

    /**
     * This works the same way as completedTasksFlow, but for ONGOING events.
     */
    private fun ongoingTasksFlow(data: TasksDetailAction.SubscribeToDetailData) =
        listenForTaskUpdatesUseCase.getTaskUpdateFlow(
            storageUtils.getAccountId()!!,
            TaskPayload.Event.ONGOING
        ).flatMapLatest { payload ->
            flow<Result> {
                with(data) {
                    if (payload.taskEid == taskEid && payload.networkEid == networkEid) {
                        emit(
                            TaskDetailResult.OngoingTaskUpdated(
                                isOngoingCompletionEnabled = payload.resolvedAt != null,
                                isCompleteOngoingTasksEnabled = data.isCompleteOngoingTasksEnabled
                            )
                        )
                    }
                }
            }
        }


    private fun updateTaskStatus(status: TasksDetailAction.UpdateStatus): Flow<Result> = flow {
        updateTaskStatusUseCase.execute(status.networkEid, status.taskEid, status.isCompleted)
    }.onStart {
        // Analytics are sent before the status update itself runs
        val model =
            tasksRepository.getSingleTaskFlow(status.networkEid, status.taskEid).filterSome()
                .first()
        analyticsWrapper.sendAnalyticsEventForTaskCompletion(
            dueDate = model.dueDate,
            taskType = TaskType.fromDomain(model.taskType).type,
            isComplete = status.isCompleted
        )
    }.catch { e -> emit(TaskDetailResult.Error(e)) }

    private fun deleteTask(task: TasksDetailAction.DeleteTask): Flow<Result> = flow {
        // The flag is set before any work starts and is cleared only on failure, so after a
        // successful deletion it stays true.
        isFromDeletion = true
        // The title is read from storage before deletion, because the TaskDeleted result still
        // needs it afterwards.
        val model =
            tasksRepository.getSingleTaskFlow(task.networkEid, task.taskEid).filterSome()
                .first()

        // The eid comes from the stored model, not from the action, and the server is asked not to
        // notify anyone.
        deleteTaskUseCase.execute(
            networkEid = task.networkEid,
            eid = model.eid,
            notify = false
        )
        emit(TaskDetailResult.TaskDeleted(task.taskEid, model.title))
    }.catch { e ->
        isFromDeletion = false
        emit(TaskDetailResult.Error(e))
    }

    private fun undoTaskDuplication(
        undoTaskDuplication: TasksDetailAction.UndoTaskDuplication
    ): Flow<Result> = flow {
        // Undo only deletes the duplicate and emits nothing on success. Failures get their own
        // result type so they can be told apart from a normal deletion error.
        deleteTaskUseCase.execute(
            networkEid = undoTaskDuplication.networkEid,
            eid = undoTaskDuplication.taskEid
        )
    }.catch { e ->
        emit(TaskDetailResult.UndoDuplicationFailed(e))
    }
}
