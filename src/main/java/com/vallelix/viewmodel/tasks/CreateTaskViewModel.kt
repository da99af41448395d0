/*
 * Turns create-task screen calls into actions posted to the RxViewModel base, which is given the
 * interactor, a UI scheduler and a single-thread reduce scheduler; results coming back are folded
 * into CreateTaskState by stateReducer, starting from getDefaultState. The three public methods
 * only post actions, so every state change happens in the reducer.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.dagger.SingleThreadScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.rx.RxViewModel
import com.vallelix.ui.models.TaskAssigneeUiModel
import io.reactivex.rxjava3.core.Scheduler

class CreateTaskViewModel(
    interactor: CreateTaskInteractor,
    val stringProvider: StringProvider,
    @UiScheduler uiScheduler: Scheduler,
    @SingleThreadScheduler reduceScheduler: Scheduler
) : RxViewModel<CreateTaskAction, CreateTaskResult, CreateTaskState>(
    interactor,
    uiScheduler,
    reduceScheduler
) {
    override fun getDefaultState() = CreateTaskState()

    /**
     * Each user result builds a fresh CreateTaskState, so a new assignee also clears isError and
     * taskCreationSuccessful. Error and TaskCreated copy the previous state and set one flag,
     * keeping the assignee. For SelectedUser, a null thumbnail or name becomes an empty string, so
     * the model never holds null there.
     */
    override fun stateReducer(): (CreateTaskState, CreateTaskResult) -> CreateTaskState =
        { prevState, result ->
            when (result) {
                is CreateTaskResult.Error -> prevState.copy(isError = true)
                is CreateTaskResult.CurrentUser -> CreateTaskState(
                    TaskAssigneeUiModel(
                        id = result.userModel.eid,
                        avatarUrl = result.userModel.avatarUrl,
                        fullName = result.userModel.name.fullName,
                    ),
                )
                is CreateTaskResult.SelectedUser -> CreateTaskState(
                    TaskAssigneeUiModel(
                        id = result.userResponse.eid,
                        avatarUrl = result.userResponse.avatarThumbnailUrl ?: "",
                        fullName = result.userResponse.fullName ?: ""
                    ),
                )
                is CreateTaskResult.TaskCreated -> prevState.copy(taskCreationSuccessful = true)
            }
        }

    fun loadData() {
        postAction(CreateTaskAction.FetchCurrentUser)
    }

    /**
     * The parameter order differs from the action's field order. The named arguments below map
     * each value, so keep them named.
     */
    fun createTask(networkEid: String, recipientEid: String, recipientType: String, title: String, taskType: String) {
        postAction(
            CreateTaskAction.CreateTask(
                networkEid = networkEid,
                title = title,
                taskType = taskType,
                recipientEid = recipientEid,
                recipientType = recipientType
            )
        )
    }

    fun fetchSelectedUser(networkEid: String, userId: String) {
        postAction(CreateTaskAction.FetchUser(networkEid, userId))
    }
}
