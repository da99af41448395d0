/*
 * Turns the tasks screen's requests into actions and folds the results that come back into one
 * immutable TasksState. Each public method posts a single TasksAction that carries the network id
 * captured at construction. The interactor and both schedulers are handed to the RxViewModel base
 * class, and stateReducer merges each TasksResult into the previous state. The my-tasks and
 * other-tasks collections keep separate loading and refresh flags. Errors and notifications are
 * wrapped in OneShot, and a successful load maps task models to UI rows labelled through
 * stringProvider.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.dagger.SingleThreadScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.HasTaskModel
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.ui.models.TaskUiModel
import com.vallelix.usecase.StringProvider
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel
import io.reactivex.rxjava3.core.Scheduler
import java.net.URL

internal class TasksViewModel(
    private val interactor: TasksInteractor,
    sharedStorageUtils: SharedStorageUtils,
    val stringProvider: StringProvider,
    @UiScheduler uiScheduler: Scheduler,
    @SingleThreadScheduler reduceScheduler: Scheduler
) : RxViewModel<TasksAction, TasksResult, TasksState>(interactor, uiScheduler, reduceScheduler) {

    /**
     * The id is read once with !!, so construction throws if storage holds no network id, and a
     * later change in storage is not picked up.
     */
    private var networkEid = sharedStorageUtils.networkEid!!

    /**
     * Reads the interactor's flag on every access rather than keeping a copy in TasksState.
     */
    val showingOnlyPendingTasks: Boolean
        get() = interactor.showOnlyPendingTasks

    override fun getDefaultState(): TasksState {
        // Both collections start from identical values, so neither list differs from the other
        // until its first result arrives.
        return TasksState(
            myTasksState = TasksState.TasksCollectionState(emptyList(), true, false, OneShot.empty(), true),
            otherTasksState = TasksState.TasksCollectionState(emptyList(), true, false, OneShot.empty(), true),
            error = OneShot.empty(),
            newInformationAvailable = OneShot.empty(),
            refreshUi = OneShot.empty(),
            taskManagementV2 = false
        )
    }

    /**
     * Each branch copies only the collection the result concerns, so a result for one list never
     * changes the other list's flags or items.
     */
    override fun stateReducer(): (TasksState, TasksResult) -> TasksState = { oldState, result ->
        when (result) {
            is TasksResult.MyTasks.Error -> {
                // Both flags are cleared because the failed load may have been started either as a
                // first load or as a refresh.
                val myTasksState = oldState.myTasksState.copy(isLoading = false, isRefreshing = false)
                oldState.copy(myTasksState = myTasksState, error = OneShot(result.throwable))
            }
            is TasksResult.OtherTasks.Error -> {
                val otherTasksState = oldState.otherTasksState.copy(isLoading = false, isRefreshing = false)
                oldState.copy(otherTasksState = otherTasksState, error = OneShot(result.throwable))
            }
            is TasksResult.MyTasks.LoadingStarted -> {
                val myTasksState = oldState.myTasksState
                // A refresh sets only isRefreshing and a plain load sets only isLoading, so the UI
                // can tell the two indicators apart while the existing items stay in place.
                if (result.isRefreshing) {
                    oldState.copy(myTasksState = myTasksState.copy(isRefreshing = true))
                } else {
                    oldState.copy(myTasksState = myTasksState.copy(isLoading = true))
                }
            }
            is TasksResult.OtherTasks.LoadingStarted -> {
                val otherTasksState = oldState.otherTasksState
                if (result.isRefreshing) {
                    oldState.copy(otherTasksState = otherTasksState.copy(isRefreshing = true))
                } else {
                    oldState.copy(otherTasksState = otherTasksState.copy(isLoading = true))
                }
            }
            // Clears both flags whichever one was set, mirroring the error branch without emitting
            // an error.
            TasksResult.MyTasks.LoadingFinished -> {
                oldState.copy(myTasksState = oldState.myTasksState.copy(isLoading = false, isRefreshing = false))
            }
            TasksResult.OtherTasks.LoadingFinished -> {
                oldState.copy(otherTasksState = oldState.otherTasksState.copy(isLoading = false, isRefreshing = false))
            }
            is TasksResult.LoadingSucceeded -> {
                // Both lists are replaced together, but the loading flags are left as they are.
                // areTasksEmpty is taken from the raw model list, not from the mapped items. For
                // example, with no tasks and feedback active, items holds one feedback row while
                // areTasksEmpty is still true.
                oldState.copy(
                    myTasksState = oldState.myTasksState.copy(
                        items = result.myTasks.toUiModel(result.activeUserEid, true)
                            .addFeedbackIfNecessary(result.isFeedbackActive, result.feedbackUrl),
                        areTasksEmpty = result.myTasks.isEmpty()
                    ),
                    otherTasksState = oldState.otherTasksState.copy(
                        items = result.otherTasks.toUiModel(result.activeUserEid, false)
                            .addFeedbackIfNecessary(result.isFeedbackActive, result.feedbackUrl),
                        areTasksEmpty = result.otherTasks.isEmpty()
                    ),
                    taskManagementV2 = result.taskManagementV2
                )
            }
            // OneShot wraps Unit so the new-information signal is delivered as a single event
            // instead of lasting state.
            TasksResult.NewTasksAvailable -> oldState.copy(newInformationAvailable = OneShot(Unit))
            // A failed status update only asks the UI to redraw, which lets a toggled checkbox
            // return to the stored value.
            TasksResult.UpdateStatusFailed -> oldState.copy(refreshUi = OneShot(Unit))
            is TasksResult.Error -> oldState.copy(error = OneShot(result.throwable))
        }
    }

    fun loadData() {
        postAction(TasksAction.SubscribeToData(networkEid))
    }

    fun fetchMyTasksData() {
        postAction(TasksAction.LoadMyTasksData(networkEid, false))
    }

    fun fetchOtherTasksData() {
        postAction(TasksAction.LoadOtherTasksData(networkEid, false))
    }

    /**
     * Passing true marks this load as a refresh, unlike fetchMyTasksData.
     */
    fun refreshMyTasksData() {
        postAction(TasksAction.LoadMyTasksData(networkEid, true))
    }

    fun refreshOtherTasksData() {
        postAction(TasksAction.LoadOtherTasksData(networkEid, true))
    }

    fun updateTaskStatus(taskEid: String, completed: Boolean) {
        postAction(TasksAction.UpdateStatus(networkEid, taskEid, completed))
    }

    fun showCompletedTasks() = postAction(TasksAction.ShowCompletedTasks)

    fun hideCompletedTasks() {
        postAction(TasksAction.HideCompletedTasks)
    }

    /**
     * isMyTasks decides which label goes in assignedByLabel: the creator label for the user's own
     * tasks, otherwise the assignee label chosen by task type.
     */
    private fun List<TaskModel>.toUiModel(
        activeUserEid: String,
        isMyTasks: Boolean
    ): List<TaskUiModel.TaskItemUiModel> {
        return this.map {
            // The user counts as an assignee if any recipient matches, but only the first
            // recipient's name is shown.
            val isAssignee = it.recipients.any { recipient -> recipient.eid == activeUserEid }
            // Status can change only when the task's permissions include this exact string.
            val canChangeStatus = it.permissions.contains("change_task_status")
            val recipientName = it.recipients.firstOrNull()?.name
            val isCreator = it.authorEid == activeUserEid
            val isCompletedByMe = it.completedBy?.eid == activeUserEid
            val completedByName = it.completedBy?.name?.fullName

            TaskUiModel.TaskItemUiModel(
                it.eid,
                it.title,
                it.isCompleted,
                assignedByLabel = if (isMyTasks) {
                    if (isCreator) stringProvider.createdByMeLabel else stringProvider.getCreatedByLabel(it.authorName)
                } else {
                    getTaskAssigneeLabel(it.taskType, isAssignee, recipientName)
                },
                completedByLabel = getTaskCompletedByLabel(
                    it.taskType,
                    isCompletedByMe,
                    isCreator,
                    it.numAssignees,
                    it.numCompleted,
                    completedByName
                ),
                canChangeStatus, it.numAttachments > 0
            )
        }
    }

    private fun getTaskAssigneeLabel(
        type: HasTaskModel.Type?,
        isAssignee: Boolean,
        recipientName: String?
    ): String? {
        // UNKNOWN is labelled like INDIVIDUAL, and a null type falls through to else, giving no
        // label.
        return when (type) {
            HasTaskModel.Type.SPLIT -> stringProvider.getSplitTaskAssigneeLabel(recipientName)
            HasTaskModel.Type.SHARED -> stringProvider.getSharedTaskAssigneeLabel(recipientName)
            HasTaskModel.Type.INDIVIDUAL, HasTaskModel.Type.UNKNOWN -> {
                stringProvider.getIndividualTaskAssigneeLabel(isAssignee, recipientName)
            }
            else -> null
        }
    }

    /**
     * A SPLIT task shows completion counts only to its creator. For example, a creator whose task
     * has 3 assignees with 1 completed gets the label for (3, 1), while an assignee gets null.
     * Types other than SPLIT and SHARED get no label.
     */
    private fun getTaskCompletedByLabel(
        type: HasTaskModel.Type?,
        isCompletedByMe: Boolean,
        isCreator: Boolean,
        numAssignees: Int,
        numCompleted: Int,
        completedByName: String?
    ) = when (type) {
        HasTaskModel.Type.SPLIT -> if (isCreator) {
            stringProvider.getSplitTaskCompletedByLabel(numAssignees, numCompleted)
        } else {
            null
        }
        HasTaskModel.Type.SHARED -> stringProvider.getSharedCompletedByLabel(isCompletedByMe, completedByName)
        else -> null
    }

    /**
     * The feedback row goes first in the list, and the return type widens to List<TaskUiModel> so
     * it can sit alongside the task rows. An inactive flag or a null URL returns the list
     * unchanged.
     */
    private fun List<TaskUiModel.TaskItemUiModel>.addFeedbackIfNecessary(
        isFeedbackActive: Boolean,
        feedbackUrl: URL?
    ): List<TaskUiModel> {
        return if (isFeedbackActive && feedbackUrl != null) {
            listOf(TaskUiModel.TaskFeedbackUiModel(feedbackUrl)) + this
        } else {
            this
        }
    }
}
