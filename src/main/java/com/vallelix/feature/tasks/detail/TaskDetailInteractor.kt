/*
 * Drives a task detail screen by turning a stream of screen actions into a stream of results.
 * actionProcessor routes each action type to its own handler, and those handlers can load, watch,
 * re-status or delete a task. The task itself reaches the screen only through the subscription,
 * which watches the stored task and combines it with the user, toggles, translation and network.
 * The other handlers report progress, errors or deletion, and some of them give no result when
 * they succeed. deleteTask and subscribeToData share the isFromDeletion flag, so an empty store
 * can be told apart from a deletion made here.
 */
package com.vallelix.feature.tasks.detail

import com.gojuno.koptional.Optional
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
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.TranslationModel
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class TaskDetailInteractor @Inject constructor(
    internal val tasksRepository: TaskRepository,
    internal val fetchAndStoreTaskUseCase: FetchAndStoreTaskUseCase,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase,
    private val storageUtils: SharedStorageUtils,
    private val updateTaskStatusUseCase: UpdateTaskStatusUseCase,
    private val deleteTaskUseCase: DeleteTaskUseCase,
    internal val userRepository: UserRepository,
    internal val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val analyticsWrapper: AnalyticsWrapper,
    internal val loadMessageWithTranslationUseCase: LoadMessageWithTranslationUseCase,
    internal val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    internal val networkRepository: NetworkRepositoryCo,
) : CoInteractor<Action, Result> {

    /**
     * Each action type gets its own branch, and the branches run side by side. flatMapLatest
     * cancels a branch's running work when a new action of the same type arrives. For example, a
     * second LoadDetailData cancels the first fetch, while a DeleteTask in flight keeps running.
     * Each MessageDetailAction is passed to the delegate as a one-item flow.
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

    /**
     * deleteTask sets this to true before deleting and sets it back to false if that fails.
     * subscribeToData reads it when the stored task disappears, so the screen can tell a deletion
     * made from this screen apart from a task that was never cached.
     */
    internal var isFromDeletion = false

    /**
     * The results here only mark progress and never carry the task. LoadingStarted always comes
     * first, with the action's isRefreshing value. LoadingCompleted follows only if execute
     * returns. Any exception, whether from the fetch or downstream, turns into Error instead, and
     * LoadingCompleted is then not sent.
     */
    internal fun loadTaskDetail(data: TasksDetailAction.LoadDetailData): Flow<Result> = flow<Result> {
        fetchAndStoreTaskUseCase.execute(data.networkEid, data.taskEid)
        emit(TaskDetailResult.LoadingCompleted)
    }.onStart { emit(TaskDetailResult.LoadingStarted(data.isRefreshing)) }.catch { e ->
            emit(TaskDetailResult.Error(e))
        }

    /**
     * All three flows are built as soon as this is called, not when they are collected. That means
     * getAccountId is read, and its non-null check runs, at that moment.
     */
    internal fun subscribeToDetailData(data: TasksDetailAction.SubscribeToDetailData) =
        merge(subscribeToData(data), completedTasksFlow(data), ongoingTasksFlow(data))

    /**
     * A stored task is followed together with the active user, the toggles, its translation and
     * the network; a missing one gives NoCachedData, which tells whether it was just deleted here.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun subscribeToData(data: TasksDetailAction.SubscribeToDetailData) =
        tasksRepository.getSingleTaskFlow(data.networkEid, data.taskEid)
            .flatMapLatest<Optional<TaskModel>, Result> { optional ->
                if (optional.toNullable() == null) {
                    // The flag is read each time an empty value arrives. Its value then is the one
                    // the last deleteTask call left behind.
                    flowOf(TaskDetailResult.NoCachedData(isFromDeletion))
                } else {
                    // combine emits nothing until all four sources have emitted once. After that,
                    // each change in any one of them yields a new LoadingSucceeded. Because
                    // filterSome drops an absent user, there is no result while no user is active.
                    // If either cast fails, the catch below turns it into Error, and that also
                    // ends this subscription.
                    combine(
                        userRepository.getActiveUserFlow().filterSome(),
                        featureToggleRepositoryCo.getCombinedTogglesFlow(),
                        loadMessageWithTranslationUseCase.execute(data.taskEid),
                        networkRepository.getActiveNetworkFlow()
                    ) { user, featureToggle, messageWithTranslation, network ->
                        TaskDetailResult.LoadingSucceeded(
                            user.eid,
                            messageWithTranslation.first as TaskModel,
                            data.isFromMyTasks,
                            messageWithTranslation.second.toNullable() as TranslationModel?,
                            featureToggle,
                            network
                        )
                    }
                }
            }
            .catch { e -> emit(TaskDetailResult.Error(e)) }

    /**
     * Pushed completions and reopenings are stored and the shown task is fetched again; they give
     * no result, the stored task reaches the screen through subscribeToData. getAccountId must be
     * non-null when subscribing.
     */
    private fun completedTasksFlow(data: TasksDetailAction.SubscribeToDetailData) =
        listenForTaskUpdatesUseCase.getTaskUpdateFlow(
            storageUtils.getAccountId()!!,
            TaskPayload.Event.COMPLETED
        ).flatMapLatest { payload -> flow<Any?> { completedTasksFlow(this, payload, data) } }
            .filterIsInstance<Result>()

    /**
     * Works the same way as completedTasksFlow, but for ONGOING events. A new payload cancels the
     * handling of the one before it.
     */
    private fun ongoingTasksFlow(data: TasksDetailAction.SubscribeToDetailData) =
        listenForTaskUpdatesUseCase.getTaskUpdateFlow(
            storageUtils.getAccountId()!!,
            TaskPayload.Event.ONGOING
        ).flatMapLatest { payload -> flow<Any?> { ongoingTasksFlow(this, payload, data) } }
            .filterIsInstance<Result>()


    /**
     * No result is emitted when the update succeeds. Before running, onStart waits for the first
     * stored copy of the task, so if the task is never stored, the flow suspends there. The
     * analytics event uses the task's due date and type together with the requested isDone value.
     */
    internal fun updateTaskStatus(status: TasksDetailAction.UpdateStatus): Flow<Result> = flow<Result> {
        updateTaskStatusUseCase.execute(status.networkEid, status.taskEid, status.isDone)
    }.onStart {
        // Analytics are sent before the status update itself runs
        val model =
            tasksRepository.getSingleTaskFlow(status.networkEid, status.taskEid).filterSome()
                .first()
        analyticsWrapper.sendAnalyticsEventForTaskCompletion(
            date = model.dueDate,
            taskType = TaskType.fromDomain(model.taskType).type,
            checked = status.isDone
        )
    }.catch { e ->
        // The failure comes first, so the screen can roll the status change back before the
        // error is shown.
        emit(TaskDetailResult.UpdateStatusFailed)
        emit(TaskDetailResult.Error(e))
    }

    /**
     * The flag is raised first, so a NoCachedData emitted while the store drops the task already
     * carries true. The stored model is read before deleting, because its title is no longer
     * available afterwards.
     */
    internal fun deleteTask(task: TasksDetailAction.DeleteTask): Flow<Result> = flow<Result> {
        isFromDeletion = true
        val model =
            tasksRepository.getSingleTaskFlow(task.networkEid, task.taskEid).filterSome()
                .first()

        // The eid comes from the stored model, not from the action.
        deleteTaskUseCase.execute(
            networkEid = task.networkEid,
            taskEid = model.eid
        )
        // The result pairs the action's taskEid with the stored title. For example, an action with
        // eid "t1" and a stored title "Call back" gives TaskDeleted("t1", "Call back").
        emit(TaskDetailResult.TaskDeleted(task.taskEid, model.title))
    }.catch { e ->
        isFromDeletion = false
        // The flag is lowered, so a later disappearance of the task is not attributed to this
        // failed deletion.
        emit(TaskDetailResult.Error(e))
    }

    /**
     * This does not touch isFromDeletion. If the duplicate was the subscribed task, its removal
     * reports whatever value the flag already holds.
     */
    internal fun undoTaskDuplication(
        undoTaskDuplication: TasksDetailAction.UndoTaskDuplication
    ): Flow<Result> = flow<Result> {
        // Undo only deletes the duplicate and emits nothing on success.
        deleteTaskUseCase.execute(
            networkEid = undoTaskDuplication.networkEid,
            taskEid = undoTaskDuplication.taskEid
        )
    }.catch { e ->
        emit(TaskDetailResult.Error(e))
    }
}
