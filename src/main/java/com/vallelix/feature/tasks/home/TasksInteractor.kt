/*
 * actionProcessor splits one action stream by type and merges the results of each branch. The
 * branches that subscribe and load use flatMapLatest, so a newer action of the same type cancels
 * the older one. Status changes and deletions use flatMapMerge, so several can run at once.
 * Loading pages only fetches into the repository and reports progress and whether more pages
 * exist. The tasks themselves reach the UI through subscribeToData, which observes that store.
 * Each inner flow catches its own failures and turns them into Error results, so one failure does
 * not end the merged stream.
 */
package com.vallelix.feature.tasks.home

import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.data.TasksAction
import com.vallelix.feature.tasks.data.TasksResult
import com.vallelix.feature.tasks.usecase.CalculateTasksDueDateFilterUseCase
import com.vallelix.feature.tasks.usecase.DeleteTaskUseCase
import com.vallelix.feature.tasks.usecase.FetchAndStoreTasksUseCase
import com.vallelix.feature.tasks.usecase.ObserveTaskSortAndFilterUseCase
import com.vallelix.feature.tasks.usecase.UndoDeleteTaskUseCase
import com.vallelix.feature.tasks.usecase.UpdateTaskStatusUseCase
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * The task lists: both collections as stored under the saved sort and filter criteria, paging them
 * in from the server, task updates pushed over the emitter, and status changes and deletions.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TasksInteractor @Inject constructor(
    private val fetchAndStoreTasksUseCase: FetchAndStoreTasksUseCase,
    private val tasksRepository: TaskRepository,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase,
    private val storageUtils: SharedStorageUtils,
    private val updateTaskStatusUseCase: UpdateTaskStatusUseCase,
    private val deleteTaskUseCase: DeleteTaskUseCase,
    private val undoDeleteTaskUseCase: UndoDeleteTaskUseCase,
    private val userRepository: UserRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    private val observeTaskSortAndFilterUseCase: ObserveTaskSortAndFilterUseCase,
    private val calculateTasksDueDateFilterUseCase: CalculateTasksDueDateFilterUseCase,
    private val tasksTabCountRepository: TasksTabCountRepository,
    private val messageTranslationRepository: MessageTranslationRepository,
    private val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
) : CoInteractor<Action, Result> {

    /**
     * Each branch is filtered by action type, and branches run independently: a collection
     * selection maps straight to a result with no I/O.
     */
    override fun actionProcessor(actions: Flow<Action>): Flow<Result> = merge(
        actions.filterIsInstance<TasksAction.SelectTaskCollection>()
            .map { TasksResult.TaskCollectionTypeSelected(it.taskCollectionType) },
        actions.filterIsInstance<TasksAction.SubscribeToData>().flatMapLatest { subscribeToData(it.networkEid) },
        actions.filterIsInstance<TasksAction.SubscribeToEmitter>().flatMapLatest { subscribeToEmitter(it.networkEid) },
        actions.filterIsInstance<TasksAction.SubscribeToSortFilterOptions>().flatMapLatest { subscribeToSortFilterOptions(it.networkEid) },
        actions.filterIsInstance<TasksAction.LoadMyTasksData>().flatMapLatest { loadMyTasks(it) },
        actions.filterIsInstance<TasksAction.LoadOtherTasksData>().flatMapLatest { loadOtherTasks(it) },
        actions.filterIsInstance<TasksAction.UpdateStatus>().flatMapMerge { updateStatus(it) },
        actions.filterIsInstance<TasksAction.DeleteMyTask>().flatMapMerge { deleteTask(it.networkEid, it.taskEid) },
        actions.filterIsInstance<TasksAction.DeleteOtherTask>().flatMapMerge { deleteTask(it.networkEid, it.taskEid) },
        actions.filterIsInstance<TasksAction.UndoDeleteTask>().flatMapLatest {
            // Each undo suspends until the use case finishes; a newer undo cancels one still
            // running.
            request { undoDeleteTaskUseCase.execute(it.networkEid, it.taskEid) }
        },
        actions.filterIsInstance<TasksAction.UndoTaskDuplication>().flatMapLatest {
            // Undoing a duplication deletes the copy with the same use case as a normal delete. On
            // success it emits nothing, unlike deleteTask, which emits TaskDeleted.
            request { deleteTaskUseCase.execute(it.networkEid, it.taskEid) }
        },
        actions.filterIsInstance<MessageDetailAction>().flatMapLatest {
            // Each action is passed to the delegate as a one-element flow; the next message action
            // cancels the delegate's previous work.
            messageActionsInteractorDelegate.actionProcessor(flowOf(it))
        },
    )

    /**
     * Follows the stored tasks under the saved criteria; a criteria change restarts the query. The
     * feedback row is offered when the task feedback toggle is on.
     */
    private fun subscribeToData(networkEid: String): Flow<Result> =
        observeTaskSortAndFilterUseCase(networkEid).flatMapLatest<_, Result> { criteria ->
            val (myFrom, myTo) = calculateTasksDueDateFilterUseCase.execute(criteria.criteriaForMyTasks)
            // My tasks and other tasks keep separate criteria, so each list gets its own due-date
            // window as a (from, to) pair.
            val (otherFrom, otherTo) = calculateTasksDueDateFilterUseCase.execute(criteria.criteriaForOtherTasks)
            // A toggle change restarts the combine, because the completed filter changes the query
            // and the feedback flag changes one source. combine emits only after every source has
            // emitted once, so nothing appears until an active user exists. Translations are keyed
            // by task eid, with null for a task that has none.
            featureToggleRepositoryCo.getCombinedTogglesFlow().flatMapLatest { toggles ->
                combine(
                    userRepository.getActiveUserFlow().filterSome(),
                    tasksRepository.getAllTasksFlow(
                        networkEid = networkEid,
                        criteria = criteria,
                        myTasksDueDateFrom = myFrom,
                        myTasksDueDateTo = myTo,
                        otherTasksDueDateFrom = otherFrom,
                        otherTasksDueDateTo = otherTo,
                        isTaskCompletedFilterEnabled = toggles.taskCompletedFilter,
                    ),
                    if (toggles.taskManagementFeedback) {
                        // The FEEDBACK_FORM id is passed to the use case to resolve the form URL.
                        getFeedbackFormUrlUseCase.executeCo(FEEDBACK_FORM)
                    } else {
                        // A single null stands in as the URL source so combine still receives a
                        // value from every source when feedback is off.
                        flowOf(null)
                    },
                    tasksTabCountRepository.getTotalCountFlow(),
                    messageTranslationRepository.getAllTranslationsFlow(),
                ) { user, tasks, feedbackUrl, totalCount, translations ->
                    TasksResult.LoadingSucceeded(
                        activeUser = user,
                        myTasks = tasks.myTasks,
                        otherTasks = tasks.otherTasks,
                        isFeedbackActive = toggles.taskManagementFeedback,
                        feedbackUrl = feedbackUrl,
                        tasksTotalCount = totalCount,
                        translations = (tasks.myTasks + tasks.otherTasks).associate { it.eid to translations[it.eid] },
                        isTranslationsEnabled = toggles.isTranslationVisibilityEnabled,
                    )
                }
            }
        }.catch { emit(TasksResult.Error(it)) }

    /**
     * Completions and reopenings pushed for the account are stored at once; the lists follow the
     * store.
     */
    private fun subscribeToEmitter(networkEid: String): Flow<Result> {
        // Without a stored account id nothing is listened to, and the flow completes at once.
        val accountId = storageUtils.getAccountId() ?: return emptyFlow()
        // The point here is the writes to the store. Completions are stamped with the current time
        // and the completer, while reopenings pass neither. filterIsInstance<Result> lets only
        // Result values through to the UI; the visible change comes through subscribeToData.
        return merge(
            listenForTaskUpdatesUseCase.getTaskUpdateFlow(accountId, TaskPayload.Event.COMPLETED)
                .onEach { tasksRepository.updateTaskStatus(networkEid, it.taskEid, true, it.completedBy, Date()) },
            listenForTaskUpdatesUseCase.getTaskUpdateFlow(accountId, TaskPayload.Event.ONGOING)
                .onEach { tasksRepository.updateTaskStatus(networkEid, it.taskEid, false) },
        ).filterIsInstance<Result>().catch { emit(TasksResult.Error(it)) }
    }

    /**
     * The badge is the number of active filters across both lists. For example, 2 on my tasks and
     * 1 on other tasks gives 3. It updates whenever the saved criteria change.
     */
    private fun subscribeToSortFilterOptions(networkEid: String): Flow<Result> =
        observeTaskSortAndFilterUseCase(networkEid)
            .map<_, Result> {
                TasksResult.SortAndFilterOptionsChanged(
                    it.criteriaForMyTasks.filters.filterCount + it.criteriaForOtherTasks.filters.filterCount
                )
            }
            .catch { emit(TasksResult.Error(it)) }

    /**
     * The criteria are read once with first(), so a criteria change during the fetch does not
     * affect this page. The total count is reloaded only for the first page, where offset is 0.
     * Failures become MyTasks.Error, which is kept apart from the other tab's state.
     */
    private fun loadMyTasks(action: TasksAction.LoadMyTasksData): Flow<Result> = flow<Result> {
        emit(TasksResult.MyTasks.LoadingStarted(action.isRefreshing))
        val criteria = observeTaskSortAndFilterUseCase(action.networkEid).first().criteriaForMyTasks
        val (from, to) = calculateTasksDueDateFilterUseCase.execute(criteria)
        val hasMore = fetchAndStoreTasksUseCase.getMyTasks(action.networkEid, action.offset, criteria = criteria, dueDateStart = from, dueDateEnd = to)
        if (action.offset == 0) fetchAndStoreTasksUseCase.loadMyTasksTotalCount(action.networkEid)
        emit(TasksResult.MyTasks.HasMoreChanged(hasMore))
        emit(TasksResult.MyTasks.LoadingFinished(isFirstPage = action.offset == 0))
    }.catch { emit(TasksResult.MyTasks.Error(it)) }

    /**
     * Follows the same order as loadMyTasks, but uses the other-tasks criteria, use case calls and
     * result types.
     */
    private fun loadOtherTasks(action: TasksAction.LoadOtherTasksData): Flow<Result> = flow<Result> {
        emit(TasksResult.OtherTasks.LoadingStarted(action.isRefreshing))
        val criteria = observeTaskSortAndFilterUseCase(action.networkEid).first().criteriaForOtherTasks
        val (from, to) = calculateTasksDueDateFilterUseCase.execute(criteria)
        val hasMore = fetchAndStoreTasksUseCase.getOtherTasks(action.networkEid, action.offset, criteria = criteria, dueDateStart = from, dueDateEnd = to)
        if (action.offset == 0) fetchAndStoreTasksUseCase.loadOtherTasksTotalCount(action.networkEid)
        emit(TasksResult.OtherTasks.HasMoreChanged(hasMore))
        emit(TasksResult.OtherTasks.LoadingFinished(isFirstPage = action.offset == 0))
    }.catch { emit(TasksResult.OtherTasks.Error(it)) }

    /**
     * After the server update, the stored task is read back. filterSome().first() suspends until
     * the task is present in the store, and the result carries that stored copy.
     */
    private fun updateStatus(action: TasksAction.UpdateStatus): Flow<Result> = flow<Result> {
        updateTaskStatusUseCase.execute(action.networkEid, action.taskEid, action.isCompleted)
        emit(TasksResult.TaskStatusUpdated(tasksRepository.getSingleTaskFlow(action.networkEid, action.taskEid).filterSome().first()))
    }.catch { emit(TasksResult.Error(it)) }

    /** The title is read before deleting, since the deleted-task snackbar shows it. */
    private fun deleteTask(networkEid: String, taskEid: String): Flow<Result> = flow<Result> {
        // A task missing from the store gives an empty title, and the deletion still goes ahead.
        val title = tasksRepository.getSingleTaskFlow(networkEid, taskEid).first().toNullable()?.title.orEmpty()
        deleteTaskUseCase.execute(networkEid, taskEid)
        // Deletions from either tab end here, and the result does not say which tab the task came
        // from.
        emit(TasksResult.TaskDeleted(taskEid, title))
    }.catch { emit(TasksResult.Error(it)) }

    /**
     * Runs a call whose outcome only matters on failure: it emits nothing on success and one Error
     * result on failure.
     */
    private fun request(block: suspend () -> Unit): Flow<Result> = flow<Result> { block() }
        .catch { emit(TasksResult.Error(it)) }

    private companion object {
        /** The task management feedback form. */
        const val FEEDBACK_FORM = "i68TqzlG"
    }
}
