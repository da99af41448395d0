/*
 * Presents a task's assignees as two separately paged lists, one for assignees who have not
 * completed the task and one for those who have. The public load and subscribe methods only post
 * actions to the base class, which is built with the interactor. Results coming back are folded
 * into the UI state by the reducer. Each list keeps its own loading flag, has-more flag and error,
 * while the lists' items are replaced together whenever assignees arrive.
 */
package com.vallelix.feature.tasks.assignees

import com.vallelix.usecase.StringProvider
import com.vallelix.util.DateUtil
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TaskAssigneesListViewModel @Inject constructor(
    interactor: TaskAssigneesListInteractor,
    private val stringProvider: StringProvider,
    private val dateUtil: DateUtil
) : CoViewModel<TaskAssigneesListAction, TaskAssigneesListResult, TaskAssigneesListUiState>(
        interactor
    ) {
    /**
     * Both totals start as null rather than zero, so "not yet known" stays distinct from an empty
     * list until the matching LoadingFinished reports a total.
     */
    override fun getDefaultState(): TaskAssigneesListUiState = TaskAssigneesListUiState(
        notCompletedState = TaskAssigneesListUiState.TaskAssigneesCollectionState(
            items = emptyList(),
            isLoading = false,
            hasMore = false,
            error = OneShot.empty()
        ),
        completedState = TaskAssigneesListUiState.TaskAssigneesCollectionState(
            items = emptyList(),
            isLoading = false,
            hasMore = false,
            error = OneShot.empty()
        ),
        completedCount = null,
        notCompletedCount = null
    )

    /**
     * Each branch copies only the part a result concerns. AssigneesLoaded replaces both item lists
     * but leaves the loading and has-more flags alone, so a list keeps showing as loading until
     * its own LoadingFinished or Error arrives.
     */
    override fun stateReducer(): (TaskAssigneesListUiState, TaskAssigneesListResult) -> TaskAssigneesListUiState =
        { prevState, result ->
            when (result) {
                is TaskAssigneesListResult.AssigneesLoaded -> prevState.copy(
                    notCompletedState = prevState.notCompletedState.copy(
                        items = result.assigneesNotCompleted.map { mapToTaskAssigneeUiModel(result.activeUserEid, false, it) }
                    ),
                    completedState = prevState.completedState.copy(
                        items = result.assigneesCompleted.map { mapToTaskAssigneeUiModel(result.activeUserEid, true, it) }
                    )
                )
                // Marks only this list as loading and keeps its current items visible while the
                // next page is fetched.
                TaskAssigneesListResult.NotCompletedResult.LoadingStarted -> prevState.copy(
                    notCompletedState = prevState.notCompletedState.copy(isLoading = true)
                )
                // Mirrors the not-completed branch, touching only the completed list's loading
                // flag.
                TaskAssigneesListResult.CompletedResult.LoadingStarted -> prevState.copy(
                    completedState = prevState.completedState.copy(isLoading = true)
                )
                is TaskAssigneesListResult.NotCompletedResult.LoadingFinished -> prevState.copy(
                    notCompletedState = prevState.notCompletedState.copy(
                        hasMore = result.hasMore,
                        isLoading = false
                    ),
                    notCompletedCount = result.total
                )
                is TaskAssigneesListResult.CompletedResult.LoadingFinished -> prevState.copy(
                    completedState = prevState.completedState.copy(
                        hasMore = result.hasMore,
                        isLoading = false
                    ),
                    completedCount = result.total
                )
                is TaskAssigneesListResult.NotCompletedResult.Error -> prevState.copy(
                    notCompletedState = prevState.notCompletedState.copy(
                        isLoading = false,
                        error = OneShot(result.throwable)
                    )
                )
                is TaskAssigneesListResult.CompletedResult.Error -> prevState.copy(
                    completedState = prevState.completedState.copy(
                        isLoading = false,
                        error = OneShot(result.throwable)
                    )
                )
            }
        }

    /**
     * The completed flag only matters for groups; users are mapped the same way in both lists.
     */
    private fun mapToTaskAssigneeUiModel(
        activeUserEid: String?,
        completed: Boolean,
        assignee: TaskAssigneesRepository.TaskAssigneeModel
    ): TaskAssigneeUiModel = when (assignee) {
        is TaskAssigneesRepository.TaskAssigneeModel.User -> assignee.userModel.run {
            // A user with no job title gets an empty description, so the UI model never holds null
            // there.
            TaskAssigneeUiModel(
                eid = eid,
                name = name.fullName,
                avatarUrl = avatarUrl,
                description = jobTitle ?: "",
                type = TaskAssigneeUiModel.Type.USER
            )
        }
        is TaskAssigneesRepository.TaskAssigneeModel.Group -> assignee.recipientModel.run {
            // A null group name becomes an empty string; the type is passed by position after the
            // named arguments.
            TaskAssigneeUiModel(
                eid = eid,
                name = this.name.orEmpty(),
                avatarUrl = thumbnailUrl,
                // Completed groups show who completed the task and when, in place of a job title
                description = if (completed) {
                    // The first argument compares the completer's eid with the active user's. If
                    // both completedBy and activeUserEid are null, null == null makes it true. A
                    // missing completedAt passes null rather than a time-since value, and a null
                    // label falls back to an empty string.
                    stringProvider.getSharedCompletedByLabel(
                        completedBy?.eid == activeUserEid,
                        completedBy?.name?.fullName,
                        completedAt?.let { dateUtil.timeSince(it.time) }
                    ) ?: ""
                } else {
                    ""
                },
                TaskAssigneeUiModel.Type.GROUP
            )
        }
    }

    fun loadAssigneesCompleted(
        taskEid: String,
        query: String?,
        reset: Boolean,
        pageSize: Int,
        cursor: String?
    ) {
        // Here reset is passed before query, which differs from the order of this method's own
        // parameters.
        postAction(TaskAssigneesListAction.LoadAssigneesCompleted(taskEid, reset, query, pageSize, cursor))
    }

    fun loadAssigneesNotCompleted(
        taskEid: String,
        query: String?,
        reset: Boolean,
        pageSize: Int,
        cursor: String?
    ) {
        postAction(TaskAssigneesListAction.LoadAssigneesNotCompleted(taskEid, reset, query, pageSize, cursor))
    }

    /**
     * Unlike the load calls, this action carries the user eid. Results then supply an
     * activeUserEid to the reducer for the completed-by comparison.
     */
    fun subscribeToAssignees(taskEid: String, userEid: String?) {
        postAction(TaskAssigneesListAction.SubscribeToAssignees(taskEid, userEid))
    }
}
