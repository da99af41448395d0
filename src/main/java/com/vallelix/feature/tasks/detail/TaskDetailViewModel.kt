/*
 * Turns task detail screen calls into actions posted through the CoViewModel base, and folds the
 * results that come back into one immutable TaskDetailState through stateReducer. Most public
 * methods attach the network id read once at construction. Message actions raised by the delegate
 * are posted through this view model's postAction, so their results reach the same reducer.
 * Errors, navigation, deletion, UI refresh and analytics are carried as OneShot fields so each
 * event can be consumed once. The analytics event is created only on the first successful load,
 * because the Elvis operator keeps any existing OneShot on later loads.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TaskDetailResult
import com.vallelix.feature.tasks.data.TaskDetailState
import com.vallelix.feature.tasks.data.TaskUiMapper
import com.vallelix.feature.tasks.data.TasksDetailAction
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TaskDetailViewModel @Inject constructor(
    interactor: TaskDetailInteractor,
    sharedStorageUtils: SharedStorageUtils,
    messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val taskUiMapper: TaskUiMapper,
    private val logger: Logger,
) : CoViewModel<Action, Result, TaskDetailState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate {

    /**
     * The double-bang throws during construction if no network id is stored. Because the id is
     * read once, later changes to storage do not reach this instance.
     */
    private val networkEid = sharedStorageUtils.getNetworkEid()!!

    init {
        // Actions raised by the message actions delegate go through this view model
        messageActionsViewModelDelegate.postAction = ::postAction
    }

    /**
     * The starting state has no task, no loading indicator and no pending events.
     * sendTaskDetailAnalytics stays null until the first LoadingSucceeded.
     */
    override fun getDefaultState() = TaskDetailState(
        task = null,
        isLoading = false,
        isRefreshing = false,
        error = OneShot.empty(),
        refreshUi = OneShot.empty(),
        showSnackbar = OneShot.empty(),
        taskDeleted = OneShot.empty(),
        navigateTo = OneShot.empty(),
        sendTaskDetailAnalytics = null
    )

    /**
     * Every branch but the two Error ones sets task explicitly, keeping the current value
     * unless a load succeeded or the cache is empty.
     */
    override fun stateReducer(): (currentState: TaskDetailState, result: Result) -> TaskDetailState = { currentState, result ->
        when (result) {
            // This result and the Error result are the only ones that clear the two indicator
            // flags. LoadingSucceeded sets the task but leaves both flags as they were. Whichever
            // indicator was started, this result turns both off.
            TaskDetailResult.LoadingCompleted -> currentState.copy(
                isLoading = false,
                isRefreshing = false,
                task = currentState.task,
            )
            is TaskDetailResult.LoadingStarted -> if (result.isRefreshing) {
                // A LoadingStarted result with isRefreshing true sets only the pull-to-refresh
                // flag. isLoading is left as it was.
                currentState.copy(
                    isRefreshing = true,
                    task = currentState.task,
                )
            } else {
                // Otherwise only isLoading is set, which selects the full loading indicator.
                currentState.copy(
                    isLoading = true,
                    task = currentState.task,
                )
            }
            is TaskDetailResult.NoCachedData -> if (result.isDeleted) {
                // When the missing cache entry is due to deletion, the state is returned
                // unchanged, so the last task shown stays in place.
                currentState
            } else {
                // A plain cache miss clears the task, so the view has nothing to show until a load
                // succeeds.
                currentState.copy(
                    task = null,
                )
            }
            is TaskDetailResult.Error -> currentState.copy(
                isLoading = false,
                isRefreshing = false,
                task = currentState.task,
                error = OneShot(result.throwable)
            )
            is TaskDetailResult.LoadingSucceeded -> currentState.copy(
                task = taskUiMapper.mapToDetailUiModel(
                    task = result.task,
                    translationModel = result.translationModel,
                    activeUserEid = result.activeUserEid,
                    isFromMyTasks = result.isFromMyTasks,
                    taskAttachmentFeatureToggleModel = result.featureToggleModel,
                    networkModel = result.networkResponse
                ),
                sendTaskDetailAnalytics = currentState.sendTaskDetailAnalytics ?: OneShot(Unit),
            )
            // The task is kept as it is, and a refreshUi event asks the view to redraw from that
            // unchanged model.
            TaskDetailResult.UpdateStatusFailed -> currentState.copy(
                task = currentState.task,
                refreshUi = OneShot(Unit),
            )
            is TaskDetailResult.TaskDeleted -> currentState.copy(
                taskDeleted = OneShot(
                    TaskDetailState.TaskDeleted(
                        taskEid = result.taskEid,
                        taskTitle = result.taskTitle,
                    )
                ),
                task = currentState.task,
            )
            is MessageDetailResult.Navigation -> currentState.copy(
                navigateTo = OneShot(result.navigateTo),
                task = currentState.task,
            )
            is MessageDetailResult.Error -> currentState.copy(
                error = OneShot(result.error)
            )
            else -> {
                // An unknown result is reported, not thrown. The returned copy has the same
                // values, so nothing visible changes.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                currentState.copy(task = currentState.task)
            }
        }
    }

    /**
     * Subscribes to ongoing detail data; isFromMyTasks tells whether the task was opened from the
     * user's own tasks.
     */
    fun loadData(taskEid: String, isFromMyTasks: Boolean) {
        // This method uses the stored network id. It differs from fetchData in that it posts a
        // subscription action rather than a one-time load.
        postAction(
            TasksDetailAction.SubscribeToDetailData(
                networkEid = networkEid,
                taskEid = taskEid,
                isFromMyTasks = isFromMyTasks,
            )
        )
    }

    /**
     * The first load, shown with the loading indicator.
     */
    fun fetchData(taskEid: String) {
        postAction(
            TasksDetailAction.LoadDetailData(
                networkEid = networkEid,
                taskEid = taskEid,
                isRefreshing = false,
            )
        )
    }

    /**
     * Unlike fetchData, a refresh is shown with the pull-to-refresh indicator.
     */
    fun refreshData(taskEid: String) {
        postAction(
            TasksDetailAction.LoadDetailData(
                networkEid = networkEid,
                taskEid = taskEid,
                isRefreshing = true,
            )
        )
    }

    /**
     * The networkEid parameter shadows the field, so this action carries the caller's id and not
     * the stored one.
     */
    fun deleteTask(networkEid: String, taskEid: String) {
        postAction(
            TasksDetailAction.DeleteTask(
                networkEid = networkEid,
                taskEid = taskEid
            )
        )
    }

    /**
     * As in deleteTask, the caller's networkEid is used here instead of the id read at
     * construction.
     */
    fun undoTaskDuplication(networkEid: String, taskEid: String) {
        postAction(
            TasksDetailAction.UndoTaskDuplication(
                networkEid = networkEid,
                taskEid = taskEid,
            )
        )
    }

    /**
     * Uses the stored network id. If the update fails, the reducer keeps the current task and
     * emits refreshUi.
     */
    fun updateTaskStatus(taskEid: String, isDone: Boolean) {
        postAction(
            TasksDetailAction.UpdateStatus(
                networkEid = networkEid,
                taskEid = taskEid,
                isDone = isDone,
            )
        )
    }
}
