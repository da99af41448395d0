/*
 * Maps create-task actions to results for RxViewModel. Each action type gets its own processor,
 * and their outputs are merged into one result stream. Every processor uses switchMap, so a new
 * action of a type cancels the unfinished work started by the previous action of that type. Errors
 * from task creation and user lookup become Error results rather than ending the stream.
 */
package com.vallelix.viewmodel.tasks

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.CreateTaskUseCase
import com.vallelix.usecase.GetUserUseCase
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

class CreateTaskInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val createTaskUseCase: CreateTaskUseCase,
    private val getUserUseCase: GetUserUseCase,
    @IoScheduler private val ioScheduler: Scheduler
) : Interactor<CreateTaskAction, CreateTaskResult> {

    private val userProcessor =
        ObservableTransformer<CreateTaskAction.FetchCurrentUser, CreateTaskResult> { actions ->
            actions.switchMap {
                // filterSome drops empty values, so nothing is emitted until an active user
                // exists; each user value then becomes a CurrentUser result.
                userRepository.observeActiveUser()
                    .filterSome()
                    .map { userModel ->
                        CreateTaskResult.CurrentUser(userModel)
                    }
            }
        }

    private val createTaskProcessor =
        ObservableTransformer<CreateTaskAction.CreateTask, CreateTaskResult> { actions ->
            actions.switchMap {
                // TaskCreated is emitted only after the creation call completes; a failure yields
                // Error in its place.
                createTaskUseCase.execute(it.networkEid, it.recipientEid, it.recipientType, it.title, it.taskType)
                    .andThen(Observable.just<CreateTaskResult>(CreateTaskResult.TaskCreated))
                    .onErrorReturn { CreateTaskResult.Error(it) }
            }
        }

    private val getUserTaskProcessor =
        ObservableTransformer<CreateTaskAction.FetchUser, CreateTaskResult> { actions ->
            actions.switchMap {
                // The explicit result type on map lets onErrorReturn emit Error into the same
                // stream.
                getUserUseCase.observeUser(it.networkEid, it.userId)
                    .map<CreateTaskResult> { user -> CreateTaskResult.SelectedUser(user) }
                    .onErrorReturn { CreateTaskResult.Error(it) }
                    .toObservable()
            }
        }

    /**
     * Actions move to the IO scheduler before routing, so all processor work starts there.
     */
    override fun actionProcessor(): ObservableTransformer<in CreateTaskAction, out CreateTaskResult> {
        return ObservableTransformer { action ->
            action
                .observeOn(ioScheduler)
                .publish {
                    // Results of different action types interleave in the order they arrive.
                    Observable.merge(
                        listOf(
                            it.ofType(CreateTaskAction.FetchCurrentUser::class.java).compose(userProcessor),
                            it.ofType(CreateTaskAction.CreateTask::class.java).compose(createTaskProcessor),
                            it.ofType(CreateTaskAction.FetchUser::class.java).compose(getUserTaskProcessor)
                        )
                    )
                }
        }
    }
}
