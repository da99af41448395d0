/*
 * Turns task-detail screen actions into a single stream of TaskDetailResult values for the view
 * layer. actionProcessor splits the shared action stream by type and sends each kind to its own
 * transformer. Subscribing to detail data starts the socket channel, watches the cached user and
 * task, and listens for completed and ongoing task events. Loading fetches and stores the task,
 * status changes go through the update use case, and file clicks either open an image viewer or
 * start a download. The only shared state is the attachment list written by the data stream and
 * read by the file-click handlers.
 */
package com.vallelix.viewmodel.tasks

import android.Manifest
import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.other.isImageMimeType
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.task.TaskRepository
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileRxUseCase
import com.vallelix.usecase.FetchAndStoreTaskUseCase
import com.vallelix.usecase.ListenForTaskUpdatesUseCase
import com.vallelix.usecase.UpdateTaskStatusUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.combineLatestWithPair
import com.vallelix.util.concatWith
import com.vallelix.viewmodel.rx.Interactor
import com.vallelix.viewmodel.tasks.TaskDetailResult.Error
import com.vallelix.viewmodel.tasks.TaskDetailResult.LoadingCompleted
import com.vallelix.viewmodel.tasks.TaskDetailResult.LoadingStarted
import com.vallelix.viewmodel.tasks.TaskDetailResult.LoadingSucceeded
import com.vallelix.viewmodel.tasks.TaskDetailResult.NoCachedData
import com.vallelix.viewmodel.tasks.TaskDetailResult.OpenImages
import com.vallelix.viewmodel.tasks.TaskDetailResult.UpdateStatusFailed
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observable.just
import io.reactivex.rxjava3.core.Observable.merge
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.Date

class TaskDetailInteractor(
    private val tasksRepository: TaskRepository,
    private val fetchAndStoreTaskUseCase: FetchAndStoreTaskUseCase,
    private val listenForTaskUpdatesUseCase: ListenForTaskUpdatesUseCase,
    private val storageUtils: SharedStorageUtils,
    private val updateTaskStatusUseCase: UpdateTaskStatusUseCase,
    private val userRepository: UserRepository,
    @param:IoScheduler private val ioScheduler: Scheduler,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    private val downloadFileRxUseCase: DownloadFileRxUseCase
) : Interactor<TasksDetailAction, TaskDetailResult> {

    @Volatile
    private var currentShownFiles: List<FileModel> = emptyList()

    /**
     * Copies the current attachments and keeps only images that have a URL, so the viewer gets
     * matching URL and name lists. For example, with attachments [pdf, image A, image B] and B
     * clicked, the lists are [A, B] and the selected position is 1.
     */
    private fun openImagesScreen(action: TasksDetailAction.OnFileClicked): Observable<TaskDetailResult> =
        Single.fromCallable { currentShownFiles.toList() }
            .map<TaskDetailResult> { results ->
                val imageUrls = results.filter { isImageMimeType(it.mimeType) && it.fileUrl != null }
                // This is -1 if the clicked file is not an image with a URL in the current
                // snapshot.
                val clickedIndex = imageUrls.indexOfFirst { it.eid == action.fileEid }

                OpenImages(
                    imageUrls = imageUrls.map { it.fileUrl!! },
                    imageNames = imageUrls.map { it.name },
                    selectedPosition = clickedIndex
                )
            }
            .toObservable()

    /**
     * Checks the write-storage permission first; the file lookup happens only when it is granted.
     */
    private fun downloadFile(action: TasksDetailAction.OnFileClicked): Observable<TaskDetailResult> =
        checkPermissionsUseCase.execute(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .flatMapObservable { result ->
                if (result) {
                    // Assumes the clicked file is in the cached attachments and has a URL;
                    // otherwise the !! throws inside flatMapObservable and the error is mapped
                    // to Error below.
                    val file = currentShownFiles.firstOrNull { it.eid == action.fileEid }
                    val fileUrl = file!!.fileUrl!!

                    // A download failure is dropped by onErrorComplete, and FileDownloadStarted is
                    // emitted once the download completable ends, whether it succeeded or failed.
                    downloadFileRxUseCase.execute(fileUrl, action.fileName, action.mimeType, action.networkEid)
                        .onErrorComplete()
                        .toObservable<TaskDetailResult>()
                        .concatWith(TaskDetailResult.FileDownloadStarted)
                } else {
                    // When the permission is denied, no download is attempted and the view is
                    // asked to request it.
                    just<TaskDetailResult>(TaskDetailResult.RequestStoragePermission)
                }
            }
            .onErrorReturn { throwable -> Error(throwable) }

    /**
     * distinctUntilChanged ignores a repeated identical subscribe action, so the observation is
     * not restarted. switchMap drops the previous task's observation when a different task is
     * requested.
     */
    private val subscribeToDataProcessor: ObservableTransformer<TasksDetailAction.SubscribeToDetailData, TaskDetailResult> =
        ObservableTransformer { actions ->
            actions
                .distinctUntilChanged()
                .switchMap {
                    // Pairs the active user with the optional cached task; users that are absent
                    // are filtered out, so nothing is emitted until a user exists.
                    combineLatestWithPair(
                        userRepository.observeActiveUser().filterSome(),
                        tasksRepository.observeSingle(it.networkEid, it.taskEid)
                    )
                        .subscribeOn(ioScheduler).distinctUntilChanged()
                        .doOnNext {
                            // Updated before the mapping below so that file clicks see the
                            // attachments that were just rendered. A missing task clears the list,
                            // and only FileModel attachments are kept.
                            currentShownFiles = when (val optionalTask = it.second) {
                                is Some -> optionalTask.value.attachments.filterIsInstance<FileModel>()
                                None -> emptyList()
                            }
                        }
                        .map { (user, optionalTask) ->
                            optionalTask.toNullable()?.let { task ->
                                LoadingSucceeded(
                                    currentUserEid = user.eid,
                                    taskModel = task
                                )
                            } ?: NoCachedData
                        }
                        .onErrorReturn { throwable -> Error(throwable) }
                }
        }

    /**
     * Emits LoadingStarted with the action's refresh flag, then LoadingCompleted after the fetch
     * completes. On failure, Error replaces LoadingCompleted. A new load action cancels a fetch
     * that is still running.
     */
    private val fetchTaskProcessor: ObservableTransformer<TasksDetailAction.LoadDetailData, TaskDetailResult> =
        ObservableTransformer { actions ->
            actions.switchMap {
                fetchAndStoreTaskUseCase.execute(it.networkEid, it.taskEid)
                    .toObservable<TaskDetailResult>()
                    .startWithItem(LoadingStarted(isRefreshing = it.isRefreshing))
                    .concatWith(just(LoadingCompleted))
                    .onErrorReturn { throwable -> Error(throwable) }
            }
        }

    /**
     * For each COMPLETED event, this marks the event's task as done, recording its completedBy and
     * the current time. It then refetches the task shown on screen, which is taken from the
     * action, not from the event. Nothing is emitted except Error on failure.
     */
    private val subscribeCompletedTaskProcessor: ObservableTransformer<TasksDetailAction.SubscribeToDetailData, TaskDetailResult> =
        ObservableTransformer { actions ->
            actions.switchMap {
                val completable =
                    listenForTaskUpdatesUseCase
                        .observe(storageUtils.accountId!!, TaskPayload.Event.COMPLETED)
                        .flatMapCompletable { message ->
                            tasksRepository.updateTaskStatus(it.networkEid, message.taskEid, true, message.completedBy, Date())
                                .andThen(fetchAndStoreTaskUseCase.execute(it.networkEid, it.taskEid))
                        }
                completable.asProcessor()
            }
        }

    /**
     * Same flow as the completed listener, but ONGOING events mark the event's task as not done
     * and record no completer or time.
     */
    private val subscribeOngoingTaskProcessor: ObservableTransformer<TasksDetailAction.SubscribeToDetailData, TaskDetailResult> =
        ObservableTransformer { actions ->
            actions.switchMap {
                val completable =
                    listenForTaskUpdatesUseCase
                        .observe(storageUtils.accountId!!, TaskPayload.Event.ONGOING)
                        .flatMapCompletable { message ->
                            tasksRepository.updateTaskStatus(it.networkEid, message.taskEid, false)
                                .andThen(fetchAndStoreTaskUseCase.execute(it.networkEid, it.taskEid))
                        }
                completable.asProcessor()
            }
        }

    /**
     * Initialises the task-update listener for the stored account on every subscribe action. It
     * emits no results, and its errors are not mapped to Error.
     */
    private val subscribeToEmitterChannelProcessor: ObservableTransformer<TasksDetailAction.SubscribeToDetailData, TaskDetailResult> =
        ObservableTransformer { actions ->
            actions
                .flatMapCompletable { listenForTaskUpdatesUseCase.init(storageUtils.accountId!!) }
                .toObservable()
        }

    /**
     * A successful update emits nothing; the task change is expected to arrive through the
     * cached-task observation. A failure emits UpdateStatusFailed followed by Error.
     */
    private val updateTaskStatusProcessor: ObservableTransformer<TasksDetailAction.UpdateStatus, TaskDetailResult> =
        ObservableTransformer { actions ->
            actions.switchMap { action ->
                val (networkEid, taskEid, isDone) = action
                updateTaskStatusUseCase.execute(networkEid, taskEid, isDone)
                    .subscribeOn(ioScheduler)
                    .toObservable<TaskDetailResult>()
                    .onErrorResumeNext {
                        Observable.fromCallable<TaskDetailResult> { Error(it) }
                            .startWithItem(UpdateStatusFailed)
                    }
            }
        }

    /**
     * flatMap lets clicks that arrive close together all run, and none cancels another. Image MIME
     * types open the viewer, and any other type downloads.
     */
    private val fileClickedProcessor: ObservableTransformer<TasksDetailAction.OnFileClicked, TaskDetailResult> =
        ObservableTransformer { actions ->
            actions.flatMap { action ->
                if (isImageMimeType(action.mimeType)) {
                    openImagesScreen(action)
                } else {
                    downloadFile(action)
                }
            }
        }

    /**
     * publish subscribes to the upstream action stream once and shares it among the seven
     * branches. SubscribeToDetailData feeds four of them: channel init, data observation, and the
     * completed and ongoing listeners.
     */
    override fun actionProcessor(): ObservableTransformer<in TasksDetailAction, out TaskDetailResult> =
        ObservableTransformer { actions ->
            actions
                .observeOn(ioScheduler)
                .publish { shared ->
                    merge(
                        listOf(
                            shared.ofType(TasksDetailAction.SubscribeToDetailData::class.java)
                                .compose(subscribeToEmitterChannelProcessor),
                            shared.ofType(TasksDetailAction.SubscribeToDetailData::class.java)
                                .compose(subscribeToDataProcessor),
                            shared.ofType(TasksDetailAction.LoadDetailData::class.java)
                                .compose(fetchTaskProcessor),
                            shared.ofType(TasksDetailAction.SubscribeToDetailData::class.java)
                                .compose(subscribeCompletedTaskProcessor),
                            shared.ofType(TasksDetailAction.SubscribeToDetailData::class.java)
                                .compose(subscribeOngoingTaskProcessor),
                            shared.ofType(TasksDetailAction.UpdateStatus::class.java)
                                .compose(updateTaskStatusProcessor),
                            shared.ofType(TasksDetailAction.OnFileClicked::class.java)
                                .compose(fileClickedProcessor)
                        )
                    )
                }
        }

    /**
     * Runs a result-less Completable on ioScheduler and turns its failure into a single Error
     * result.
     */
    private fun Completable.asProcessor(): Observable<TaskDetailResult> =
        this.subscribeOn(ioScheduler)
            .toObservable<TaskDetailResult>()
            .onErrorReturn { Error(it) }
}
