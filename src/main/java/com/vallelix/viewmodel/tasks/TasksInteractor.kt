/*
 * Turns a stream of task-screen actions into a stream of results by routing each action type to
 * its own transformer and merging their outputs. A SubscribeToData action starts five flows at
 * once: opening the update channel for the stored account, building LoadingSucceeded from the
 * active user, stored tasks, feedback settings, the pending-only flag and a toggle, and listening
 * for created, completed and ongoing task events. Load actions fetch tasks with start and finish
 * markers, and UpdateStatus calls the status use case. Show and Hide actions flip a shared
 * BehaviorSubject that the data flow reads, and most processors turn errors into Error results.
 */
package com.vallelix.viewmodel.tasks

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.TimerScheduler
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.usecase.FetchAndStoreTasksUseCase
import com.vallelix.usecase.GetFeedbackFormUrlUseCase
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.UpdateTaskStatusUseCase
import com.vallelix.util.Quadruple
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.net.URL
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Suppress("LongParameterList")
class TasksInteractor @Inject constructor(
    private val fetchAndStoreTasksUseCase: FetchAndStoreTasksUseCase,
    private val tasksRepository: TaskRepository,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase,
    storageUtils: SharedStorageUtils,
    private val updateTaskStatusUseCase: UpdateTaskStatusUseCase,
    private val userRepository: UserRepository,
    @IoScheduler private val ioScheduler: Scheduler,
    @TimerScheduler private val timerScheduler: Scheduler,
    private val getFeedbackFormUrlUseCase: GetFeedbackFormUrlUseCase,
    private val featureToggleRepository: FeatureToggleRepository
) : Interactor<TasksAction, TasksResult> {

    /**
     * Starts as true, so completed tasks stay hidden until a ShowCompletedTasks action arrives; a
     * data flow that subscribes later gets the current value at once.
     */
    private val showOnlyPendingTasksSubject = BehaviorSubject.createDefault(true)

    /**
     * Reads the flag synchronously; the fallback true is used only when the subject holds no
     * value.
     */
    fun getShowOnlyPendingTasks(): Boolean = showOnlyPendingTasksSubject.value ?: true

    /**
     * An action equal to the previous one is dropped, so the combination is not restarted, while a
     * different action replaces it through switchMap. combineLatest emits only after all five
     * sources have emitted, and filterSome skips empty users, so nothing arrives until there is an
     * active user. The feedback toggle passes through distinctUntilChanged, so the URL is looked
     * up again only when the flag changes, and switchMap drops a pending lookup when it flips.
     */
    private val subscribeToDataProcessor: ObservableTransformer<TasksAction.SubscribeToData, TasksResult> = ObservableTransformer { actions ->
        actions
            .distinctUntilChanged()
            .switchMap { action ->
                Observable.combineLatest(
                    userRepository.observeActiveUser().filterSome(),
                    tasksRepository.observeAll(networkEid = action.networkEid),

                    featureToggleRepository.observeCombinedToggles()
                        .map { it.taskManagementFeedback }
                        .distinctUntilChanged()
                        .switchMap { taskManagementFeedback ->
                            observeFeedbackPair(taskManagementFeedback)
                        },
                    showOnlyPendingTasksSubject.distinctUntilChanged(),
                    featureToggleRepository.observeCombinedToggles()
                        .map { it.taskManagementV2 }
                ) { user, tasks, feedbackUrlConfig, onlyPendingTasks, isTaskManagementV2Enabled ->
                    // Drop completed tasks while only pending tasks are shown
                    val filteredTasks = if (onlyPendingTasks) {
                        // Both lists are filtered, so if every task is completed the result holds
                        // two empty lists rather than no emission.
                        tasks.copy(
                            myTasks = tasks.myTasks.filter { !it.isCompleted },
                            otherTasks = tasks.otherTasks.filter { !it.isCompleted }
                        )
                    } else {
                        tasks
                    }
                    // The tuple is passed to distinctUntilChanged, so consecutive tuples that
                    // compare equal produce only one LoadingSucceeded.
                    Quadruple(user, filteredTasks, feedbackUrlConfig, isTaskManagementV2Enabled)
                }
                    .subscribeOn(ioScheduler)
                    .distinctUntilChanged()
                    .map { (user, tasksCollections, feedbackUrlConfig, isTaskManagementV2Enabled) ->
                        val myTasks = tasksCollections.myTasks
                        val otherTasks = tasksCollections.otherTasks
                        // The first value is the feedback toggle; the second is the form URL,
                        // which is null whenever the toggle is off (see observeFeedbackPair).
                        val isTaskManagementFeedbackEnabled = feedbackUrlConfig.first
                        val feedbackFormUrl = feedbackUrlConfig.second
                        TasksResult.LoadingSucceeded(
                            activeUserEid = user.eid,
                            myTasks = myTasks,
                            otherTasks = otherTasks,
                            isTaskManagementFeedbackEnabled = isTaskManagementFeedbackEnabled,
                            feedbackFormUrl = feedbackFormUrl,
                            isTaskManagementV2Enabled = isTaskManagementV2Enabled
                        )
                    }
                    .onErrorReturn(TasksResult::Error)
            }
    }

    /**
     * Each SubscribeToData switches to a fresh listener for CREATED events on the stored account;
     * each event only signals NewTasksAvailable and carries no task data into the result.
     */
    private val subscribeNewTaskProcessor: ObservableTransformer<TasksAction.SubscribeToData, TasksResult> = ObservableTransformer { actions ->
        actions
            .switchMap { action ->
                listenForTaskUpdatesUseCase.observe(userEid = storageUtils.getAccountId()!!, event = TaskPayload.Event.CREATED)
                    .map { TasksResult.NewTasksAvailable }
                    .onErrorReturn(TasksResult::Error)
            }
    }

    /**
     * Completed events are written into the repository as completed, with the completing user and
     * the current time. The flow emits no result items of its own; only a failure yields an Error.
     */
    private val subscribeCompletedTaskProcessor: ObservableTransformer<TasksAction.SubscribeToData, TasksResult> = ObservableTransformer { actions ->
        actions
            .switchMap { action ->
                listenForTaskUpdatesUseCase.observe(userEid = storageUtils.getAccountId()!!, event = TaskPayload.Event.COMPLETED)
                    .flatMapCompletable { task -> tasksRepository.updateTaskStatus(action.networkEid, task.taskEid, true, task.completedBy, Date()) }
                    .asProcessor()
            }
    }

    /**
     * Ongoing events mark the task as not completed, passing no completer or date, and emit no
     * results.
     */
    private val subscribeOngoingTaskProcessor: ObservableTransformer<TasksAction.SubscribeToData, TasksResult> = ObservableTransformer { actions ->
        actions
            .switchMap { action ->
                listenForTaskUpdatesUseCase.observe(userEid = storageUtils.getAccountId()!!, event = TaskPayload.Event.ONGOING)
                    .flatMapCompletable { task -> tasksRepository.updateTaskStatus(action.networkEid, task.taskEid, false) }
                    .asProcessor()
            }
    }

    /**
     * Calls init for the stored account once per SubscribeToData. flatMapCompletable lets several
     * inits run side by side, and the stream emits no results.
     */
    private val subscribeToEmitterChannelProcessor: ObservableTransformer<TasksAction.SubscribeToData, TasksResult> = ObservableTransformer { action ->
        action.flatMapCompletable {
            listenForTaskUpdatesUseCase.init(storageUtils.getAccountId()!!)
        }.toObservable()
    }

    /**
     * A new load cancels an unfinished one. The stream sends LoadingStarted with the refresh flag
     * first, then whatever the fetch emits, then LoadingFinished 500 ms later on the timer
     * scheduler. An error replaces the rest with MyTasks.Error, so LoadingFinished is not sent.
     */
    private val fetchMyTasksProcessor: ObservableTransformer<TasksAction.LoadMyTasksData, TasksResult> = ObservableTransformer { actions ->
        actions.switchMap { action ->
            fetchAndStoreTasksUseCase.getMyTasks(networkEid = action.networkEid)
                .toObservable()
                .startWithItem(TasksResult.MyTasks.LoadingStarted(isRefreshing = action.isRefreshing))
                .concatWith(Observable.just(TasksResult.MyTasks.LoadingFinished).delay(500L, TimeUnit.MILLISECONDS, timerScheduler))
                .onErrorReturn { TasksResult.MyTasks.Error(it) }
        }
    }

    /**
     * Same sequence as the my-tasks load, using OtherTasks results.
     */
    private val fetchOtherTasksProcessor: ObservableTransformer<TasksAction.LoadOtherTasksData, TasksResult> = ObservableTransformer { actions ->
        actions.switchMap { action ->
            fetchAndStoreTasksUseCase.getOtherTasks(networkEid = action.networkEid)
                .toObservable()
                .startWithItem(TasksResult.OtherTasks.LoadingStarted(isRefreshing = action.isRefreshing))
                .concatWith(Observable.just(TasksResult.OtherTasks.LoadingFinished).delay(500L, TimeUnit.MILLISECONDS, timerScheduler))
                .onErrorReturn { TasksResult.OtherTasks.Error(it) }
        }
    }

    /**
     * flatMap rather than switchMap, so status updates for several tasks all run instead of
     * cancelling each other.
     */
    private val updateTaskStatusProcessor: ObservableTransformer<TasksAction.UpdateStatus, TasksResult> = ObservableTransformer { actions ->
        actions.flatMap { (networkEid, taskEid, taskStatusEvent) ->
            updateTaskStatusUseCase.execute(
                networkEid = networkEid,
                taskEid = taskEid,
                taskStatusEvent = taskStatusEvent
            )
                .subscribeOn(ioScheduler)
                .toObservable()
                .onErrorResumeNext {
                    // On failure the stream emits UpdateStatusFailed first and then Error with the
                    // cause.
                    Observable.fromCallable { TasksResult.Error(it) }
                        .startWithItem(TasksResult.UpdateStatusFailed)
                }
        }
    }

    /**
     * Sets the flag to false, which makes the data flow emit with completed tasks included. A
     * repeated action changes nothing, because the data flow ignores repeated flag values.
     */
    private val showAllTasksProcessor: ObservableTransformer<TasksAction.ShowCompletedTasks, TasksResult> = ObservableTransformer { actions ->
        actions.switchMap {
            Completable.fromAction {
                showOnlyPendingTasksSubject.onNext(false)
            }.asProcessor()
        }
    }

    /**
     * Sets the flag back to true, so completed tasks are filtered out again; this emits no result
     * itself.
     */
    private val hideCompletedTasksProcessor: ObservableTransformer<TasksAction.HideCompletedTasks, TasksResult> = ObservableTransformer { actions ->
        actions.switchMap {
            Completable.fromAction {
                showOnlyPendingTasksSubject.onNext(true)
            }.asProcessor()
        }
    }

    /**
     * When the feature is enabled, the form URL is fetched and paired with true. When it is
     * disabled, (false, null) is emitted at once with no lookup.
     */
    private fun observeFeedbackPair(isTaskManagementFeedbackEnabled: Boolean): Observable<Pair<Boolean, URL?>> =
        if (isTaskManagementFeedbackEnabled) {
            getFeedbackFormUrlUseCase.execute(formName = "i68TqzlG")
                .toObservable()
                .map { url -> isTaskManagementFeedbackEnabled to url }
        } else {
            Observable.just(false to null)
        }

    /**
     * Actions move to ioScheduler and are multicast through publish, so all branches share one
     * upstream subscription. The branches are subscribed in list order, so the channel processor
     * receives each SubscribeToData before the data and listener processors.
     */
    override fun actionProcessor(): ObservableTransformer<in TasksAction, out TasksResult> {
        return ObservableTransformer<TasksAction, TasksResult> { actions ->
            actions.observeOn(ioScheduler).publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(TasksAction.SubscribeToData::class.java).compose(subscribeToEmitterChannelProcessor),
                        shared.ofType(TasksAction.SubscribeToData::class.java).compose(subscribeToDataProcessor),
                        shared.ofType(TasksAction.LoadMyTasksData::class.java).compose(fetchMyTasksProcessor),
                        shared.ofType(TasksAction.LoadOtherTasksData::class.java).compose(fetchOtherTasksProcessor),
                        shared.ofType(TasksAction.SubscribeToData::class.java).compose(subscribeNewTaskProcessor),
                        shared.ofType(TasksAction.SubscribeToData::class.java).compose(subscribeCompletedTaskProcessor),
                        shared.ofType(TasksAction.SubscribeToData::class.java).compose(subscribeOngoingTaskProcessor),
                        shared.ofType(TasksAction.UpdateStatus::class.java).compose(updateTaskStatusProcessor),
                        shared.ofType(TasksAction.ShowCompletedTasks::class.java).compose(showAllTasksProcessor),
                        shared.ofType(TasksAction.HideCompletedTasks::class.java).compose(hideCompletedTasksProcessor)
                    )
                )
            }
        }
    }

    /**
     * Runs the completable on ioScheduler; normal completion becomes an empty result stream and an
     * error becomes one Error result.
     */
    private fun Completable.asProcessor(): Observable<TasksResult> = this.subscribeOn(ioScheduler).toObservable<TasksResult>().onErrorReturn(TasksResult::Error)
}
