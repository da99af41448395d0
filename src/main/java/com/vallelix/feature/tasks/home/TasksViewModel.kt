/*
 * Turns task screen calls into interactor actions and folds the results that come back into one
 * TasksState holding both task lists. Each public method posts a single action tagged with the
 * network eid read at construction, and stateReducer copies the state once per result. Loading,
 * paging and error flags are split between the my-tasks and other-tasks collection states, while
 * one-shot fields carry events such as a completed or deleted task. LoadingSucceeded maps both
 * lists through taskUiMapper, adding translations and a trailing feedback row. Message actions go
 * to the injected delegate, which posts through this view model's own action queue.
 */
package com.vallelix.feature.tasks.home

import com.vallelix.feature.tasks.data.TaskUiMapper
import com.vallelix.feature.tasks.data.TaskUiModel
import com.vallelix.feature.tasks.data.TasksAction
import com.vallelix.feature.tasks.data.TasksResult
import com.vallelix.feature.tasks.data.TasksState
import com.vallelix.feature.tasks.list.TasksListFragment.TasksCollectionType
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Shared by the tasks screen and its two lists (my tasks, other tasks). Paging offsets are item
 * counts; offset 0 replaces a list.
 */
@HiltViewModel
class TasksViewModel @Inject constructor(
    interactor: TasksInteractor,
    sharedStorageUtils: SharedStorageUtils,
    messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val taskUiMapper: TaskUiMapper,
    private val logger: Logger,
) : CoViewModel<Action, Result, TasksState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate {

    /** Throws on construction if no network is stored. */
    private val networkEid = sharedStorageUtils.getNetworkEid()!!

    /**
     * Gives the delegate this view model's postAction, so message actions it starts reach the same
     * interactor and reducer as the task actions.
     */
    init {
        messageActionsViewModelDelegate.postAction = ::postAction
    }

    /**
     * Both lists start empty and idle, with no filter badge, zero totals and the my-tasks list
     * selected.
     */
    override fun getDefaultState() = TasksState(
        myTasksState = emptyCollection(),
        otherTasksState = emptyCollection(),
        error = OneShot.empty(),
        sortAndFilterOptionsChanged = OneShot.empty(),
        badgeCount = 0,
        myTasksTotalCount = 0,
        otherTasksTotalCount = 0,
        taskCompleted = OneShot.empty(),
        taskDeleted = OneShot.empty(),
        taskCollectionType = TasksCollectionType.MY_TASKS
    )

    /**
     * areTasksEmpty starts false, so only a LoadingSucceeded with an empty list marks a collection
     * as empty; the initial state does not.
     */
    private fun emptyCollection() = TasksState.TasksCollectionState(
        items = emptyList(),
        isLoading = false,
        isRefreshing = false,
        resetScrollPosition = OneShot.empty(),
        areTasksEmpty = false,
        isLastPage = false
    )

    /**
     * Each result changes only its own fields. LoadingSucceeded replaces both lists and both
     * totals at once, while the MyTasks and OtherTasks subtypes change only their own collection.
     * Both collection errors clear the loading and refreshing flags as well as raising the shared
     * error, so a failed load leaves no spinner running.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun stateReducer(): (TasksState, Result) -> TasksState = { state, result ->
        when (result) {
            is TasksResult.LoadingSucceeded -> state.copy(
                myTasksState = state.myTasksState.copy(
                    items = result.myTasks.toUiModels(result),
                    areTasksEmpty = result.myTasks.isEmpty()
                ),
                otherTasksState = state.otherTasksState.copy(
                    items = result.otherTasks.toUiModels(result),
                    areTasksEmpty = result.otherTasks.isEmpty()
                ),
                myTasksTotalCount = result.tasksTotalCount.myTasksTotalCount,
                otherTasksTotalCount = result.tasksTotalCount.otherTasksTotalCount
            )
            is TasksResult.TaskCollectionTypeSelected -> state.copy(taskCollectionType = result.taskCollectionType)
            // Only a completion is announced; reopening a task needs no snackbar.
            is TasksResult.TaskStatusUpdated -> if (result.task.isCompleted) {
                // The event carries only the task eid; a deletion, by contrast, also carries the
                // title.
                state.copy(taskCompleted = OneShot(result.task.eid))
            } else {
                state
            }
            is TasksResult.TaskDeleted -> state.copy(
                taskDeleted = OneShot(TasksState.TaskDeleted(result.taskEid, result.taskTitle))
            )
            is TasksResult.Error -> state.copy(error = OneShot(result.throwable))
            is TasksResult.SortAndFilterOptionsChanged -> state.copy(
                badgeCount = result.filterCount,
                sortAndFilterOptionsChanged = OneShot(Unit)
            )
            is TasksResult.MyTasks.LoadingStarted -> state.copy(myTasksState = state.myTasksState.loadingStarted(result.isRefreshing))
            is TasksResult.MyTasks.HasMoreChanged -> state.copy(myTasksState = state.myTasksState.copy(isLastPage = !result.hasMore))
            is TasksResult.MyTasks.LoadingFinished -> state.copy(myTasksState = state.myTasksState.loadingFinished(result.isFirstPage))
            is TasksResult.MyTasks.Error -> state.copy(
                myTasksState = state.myTasksState.copy(isLoading = false, isRefreshing = false),
                error = OneShot(result.throwable)
            )
            is TasksResult.OtherTasks.LoadingStarted -> state.copy(otherTasksState = state.otherTasksState.loadingStarted(result.isRefreshing))
            is TasksResult.OtherTasks.HasMoreChanged -> state.copy(otherTasksState = state.otherTasksState.copy(isLastPage = !result.hasMore))
            is TasksResult.OtherTasks.LoadingFinished -> state.copy(otherTasksState = state.otherTasksState.loadingFinished(result.isFirstPage))
            is TasksResult.OtherTasks.Error -> state.copy(
                otherTasksState = state.otherTasksState.copy(isLoading = false, isRefreshing = false),
                error = OneShot(result.throwable)
            )
            else -> {
                // Any Result without a branch above, including one that is not a TasksResult,
                // lands here. It is logged and the state is returned unchanged.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                state
            }
        }
    }

    /** A refresh shows the pull-to-refresh indicator, a first load the progress bar. */
    private fun TasksState.TasksCollectionState.loadingStarted(isRefreshing: Boolean) =
        if (isRefreshing) copy(isRefreshing = true) else copy(isLoading = true)

    /** After a first page the list scrolls back to the top. */
    private fun TasksState.TasksCollectionState.loadingFinished(isFirstPage: Boolean) = copy(
        isLoading = false,
        isRefreshing = false,
        resetScrollPosition = if (isFirstPage) OneShot(Unit) else resetScrollPosition
    )

    /**
     * Maps one list from a LoadingSucceeded. The same result supplies the active user,
     * translations and feedback settings, so both lists are mapped with identical options.
     */
    private fun List<TaskModel>.toUiModels(result: TasksResult.LoadingSucceeded): List<TaskUiModel> {
        // Translations are looked up by task eid only while they are enabled; a task with no
        // entry, or any task when translations are off, gets null.
        val items: List<TaskUiModel> = map { task ->
            val translation: TranslationModel? = if (result.isTranslationsEnabled) result.translations[task.eid] else null
            taskUiMapper.mapToUiModel(task, result.activeUser.eid, translation)
        }
        // The feedback row closes a non-empty list while task feedback is on.
        val feedbackUrl = result.feedbackUrl
        // For example, three tasks with feedback active and a url give four rows, the last being
        // the feedback row. A null url adds nothing, and an empty list stays empty, so
        // areTasksEmpty and the rows agree.
        return if (result.isFeedbackActive && feedbackUrl != null && items.isNotEmpty()) {
            items + TaskUiModel.TaskFeedbackUiModel(feedbackUrl)
        } else {
            items
        }
    }

    /** Follows the stored tasks and the saved sort and filter options. */
    fun subscribe() {
        postAction(TasksAction.SubscribeToData(networkEid))
        postAction(TasksAction.SubscribeToSortFilterOptions(networkEid))
    }

    /**
     * A third subscription, posted apart from subscribe(), also keyed by the network eid.
     */
    fun subscribeToEmitter() = postAction(TasksAction.SubscribeToEmitter(networkEid))

    fun onOptionSelected(taskCollectionType: TasksCollectionType) =
        postAction(TasksAction.SelectTaskCollection(taskCollectionType))

    /**
     * Passes false as the refresh flag, unlike refreshMyTasksData; the default offset asks for the
     * first page.
     */
    fun fetchMyTasksData(offset: Int = 0) = postAction(TasksAction.LoadMyTasksData(networkEid, false, offset))

    fun fetchOtherTasksData(offset: Int = 0) = postAction(TasksAction.LoadOtherTasksData(networkEid, false, offset))

    /**
     * A refresh always restarts at offset 0 with the flag set to true, however many items have
     * been paged in.
     */
    fun refreshMyTasksData() = postAction(TasksAction.LoadMyTasksData(networkEid, true, 0))

    fun refreshOtherTasksData() = postAction(TasksAction.LoadOtherTasksData(networkEid, true, 0))

    /**
     * isCompleted is the requested new status; the reducer raises taskCompleted only when the
     * returned task is completed.
     */
    fun updateTaskStatus(taskEid: String, isCompleted: Boolean) =
        postAction(TasksAction.UpdateStatus(networkEid, taskEid, isCompleted))

    /**
     * Carries only the eid; the TaskDeleted result later supplies the title for the undo event.
     */
    fun deleteMyTask(taskEid: String) = postAction(TasksAction.DeleteMyTask(networkEid, taskEid))

    fun deleteOtherTask(taskEid: String) = postAction(TasksAction.DeleteOtherTask(networkEid, taskEid))

    fun undoDeleteTask(taskEid: String) = postAction(TasksAction.UndoDeleteTask(networkEid, taskEid))

    fun undoTaskDuplication(taskEid: String) = postAction(TasksAction.UndoTaskDuplication(networkEid, taskEid))
}
