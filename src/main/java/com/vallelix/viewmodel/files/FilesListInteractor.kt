/*
 * Turns file-list screen actions into results. Actions are split by type, each type goes through
 * its own transformer, and the results are merged back into one stream. A folder stack and a
 * replaying subject that holds the current folder eid are shared by all transformers. Navigation
 * pushes or pops the stack and publishes the new folder. The LoadData subscription re-observes the
 * repository whenever that folder changes and caches what is shown. A folder must be published
 * before LoadMore runs, because LoadMore reads it when the request is built.
 */
package com.vallelix.viewmodel.files

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.TimerScheduler
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.other.isDirectoryMimeType
import com.vallelix.module.data.other.isImageMimeType
import com.vallelix.storage.repository.FilesRepository
import com.vallelix.usecase.CheckPermissionsUseCase
import com.vallelix.usecase.DownloadFileRxUseCase
import com.vallelix.usecase.GetFilesUseCaseRx
import com.vallelix.util.concatWith
import com.vallelix.viewmodel.files.FilesListAction.ChangeParentFolder
import com.vallelix.viewmodel.files.FilesListAction.LoadData
import com.vallelix.viewmodel.files.FilesListAction.LoadMore
import com.vallelix.viewmodel.files.FilesListAction.OnFileClicked
import com.vallelix.viewmodel.files.FilesListAction.PopNavigation
import com.vallelix.viewmodel.files.FilesListResult.Error
import com.vallelix.viewmodel.files.FilesListResult.FileDownloadStarted
import com.vallelix.viewmodel.files.FilesListResult.HasMoreChanged
import com.vallelix.viewmodel.files.FilesListResult.ItemsLoaded
import com.vallelix.viewmodel.files.FilesListResult.LoadingFinished
import com.vallelix.viewmodel.files.FilesListResult.LoadingStarted
import com.vallelix.viewmodel.files.FilesListResult.NavigatedIn
import com.vallelix.viewmodel.files.FilesListResult.NavigatedOut
import com.vallelix.viewmodel.files.FilesListResult.OpenFolderFromSearch
import com.vallelix.viewmodel.files.FilesListResult.OpenImages
import com.vallelix.viewmodel.files.FilesListResult.RequestStoragePermission
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Stack
import java.util.concurrent.TimeUnit

class FilesListInteractor(
    private val getFilesUseCase: GetFilesUseCaseRx,
    private val downloadFileRxUseCase: DownloadFileRxUseCase,
    private val checkPermissionsUseCase: CheckPermissionsUseCase,
    private val filesRepository: FilesRepository,
    @param:TimerScheduler private val timerScheduler: Scheduler,
    @param:IoScheduler private val ioScheduler: Scheduler
) : Interactor<FilesListAction, FilesListResult> {

    /**
     * Folders entered, with the shown folder on top. ChangeParentFolder resets it to one root
     * entry with a null name, and navigating into a directory pushes onto it.
     */
    private val navigationStack = Stack<NavigationItem>()
    /**
     * Replays the latest eid to new subscribers, so LoadData's inner stream and LoadMore's take(1)
     * both see the folder that was set last. If no eid has been set yet, LoadMore's blockingFirst
     * waits.
     */
    private val currentFolderEid = BehaviorSubject.create<String>()

    /**
     * Written in doOnNext on the thread the repository emits on, and read by openImagesScreen on
     * another thread, so the reference is volatile.
     */
    @Volatile
    private var currentShownFiles: List<FileModel> = emptyList()

    /**
     * Each new LoadData switches away from the previous subscription. Each folder change
     * re-observes the repository under a key built from the folder and the search. A null or
     * whitespace-only search such as "  " gives isFiltering false.
     */
    private val subscribeToDataProcessor = ObservableTransformer<LoadData, FilesListResult> { actions ->
        actions.switchMap { action ->
            currentFolderEid.switchMap { eid ->
                val parentFolderEid = filesRepository.createCompoundKey(eid, action.search)

                // The cached list is what image clicks index into, so the viewer matches the
                // visible order.
                filesRepository.observeFiles(parentFolderEid).doOnNext { currentShownFiles = it }.map { files ->
                    ItemsLoaded(
                        isFiltering = !action.search.isNullOrBlank(),
                        files = files
                    )
                }
            }
        }
    }

    /**
     * A new LoadMore cancels the page request still running. Each request emits LoadingStarted,
     * then HasMoreChanged with the use case's flag, then LoadingFinished.
     */
    private val loadDataProcessor = ObservableTransformer<LoadMore, FilesListResult> { actions ->
        actions.switchMap { action ->
            getFilesUseCase.execute(
                networkEid = action.networkEid,
                parentFolderEid = currentFolderEid.take(1).blockingFirst(),
                search = action.search,
                offset = action.offset
            ).toObservable().map<FilesListResult> { HasMoreChanged(it) }
                .addLoadingStateEvents()
        }
    }

    private val fileClickedProcessor = ObservableTransformer<OnFileClicked, FilesListResult> { actions ->
        actions.flatMap {
            // Checks run in order, so a mime type counted as a directory never reaches the image
            // or download branches.
            when {
                isDirectoryMimeType(it.mimeType) -> navigateToDirectory(it)
                isImageMimeType(it.mimeType) -> openImagesScreen(it)
                else -> downloadFile(it)
            }
        }
    }

    /**
     * Emits no results: it only resets the stack to the given root and publishes it, which makes
     * LoadData observe the new folder.
     */
    private val changeParentFolderProcessor = ObservableTransformer<ChangeParentFolder, FilesListResult> { actions ->
        actions.flatMapCompletable { action ->
            Completable.fromCallable {
                navigationStack.clear()
                navigationStack.push(NavigationItem(action.parentFolderEid, null))
                currentFolderEid.onNext(action.parentFolderEid)
            }
        }.toObservable()
    }

    private val popNavigationProcessor = ObservableTransformer<PopNavigation, FilesListResult> { actions ->
        actions.flatMap {
            // Pops the current folder and returns to the one below it. With only the root left,
            // peek throws on the empty stack, and addLoadingStateEvents turns that into an Error
            // result.
            Observable.fromCallable<FilesListResult> {
                navigationStack.pop()
                val (nextFolderEid, nextFolderName) = navigationStack.peek()
                currentFolderEid.onNext(nextFolderEid)
                NavigatedOut(nextFolderName, nextFolderEid)
            }.addLoadingStateEvents()
        }
    }

    /**
     * observeOn moves processing, including LoadMore's blocking read, onto the io scheduler.
     * publish shares one upstream subscription among the five ofType branches.
     */
    override fun actionProcessor(): ObservableTransformer<in FilesListAction, out FilesListResult> =
        ObservableTransformer { actions ->
            actions.observeOn(ioScheduler).publish { publisher ->
                Observable.merge(
                    listOf(
                        publisher.ofType(LoadMore::class.java).compose(loadDataProcessor),
                        publisher.ofType(LoadData::class.java).compose(subscribeToDataProcessor),
                        publisher.ofType(ChangeParentFolder::class.java).compose(changeParentFolderProcessor),
                        publisher.ofType(OnFileClicked::class.java).compose(fileClickedProcessor),
                        publisher.ofType(PopNavigation::class.java).compose(popNavigationProcessor)
                    )
                )
            }
        }

    private fun navigateToDirectory(action: OnFileClicked): Observable<FilesListResult> {
        // A folder opened from search results is handed to the screen as a result. The stack and
        // the current folder stay unchanged.
        if (action.isFromSearch) {
            return Observable.just(OpenFolderFromSearch(action.fileName, action.fileEid))
        }

        // Results come in the order LoadingStarted, NavigatedIn, HasMoreChanged, LoadingFinished.
        // The first page is requested at offset 0 with no search.
        return getFilesUseCase.execute(
            networkEid = action.networkEid,
            parentFolderEid = action.fileEid,
            search = null,
            offset = 0
        ).map { HasMoreChanged(it) as FilesListResult }.toObservable()
            .startWith(
                Observable.just<FilesListResult>(
                    NavigatedIn(
                        folderName = action.fileName,
                        folderEid = action.fileEid
                    )
                ).doOnSubscribe {
                    // Runs when NavigatedIn is subscribed, before the page request starts. The new
                    // folder is published and pushed before its data arrives.
                    currentFolderEid.onNext(action.fileEid)
                    navigationStack.push(NavigationItem(folderEid = action.fileEid, folderName = action.fileName))
                }
            ).addLoadingStateEvents()
    }

    /**
     * This path emits no loading events. Without the storage permission, only
     * RequestStoragePermission is emitted.
     */
    private fun downloadFile(action: OnFileClicked): Observable<FilesListResult> =
        checkPermissionsUseCase.execute(WRITE_EXTERNAL_STORAGE).flatMapObservable { permissionEnabled ->
            if (permissionEnabled) {
                // onErrorComplete swallows a failed download, so FileDownloadStarted is still
                // emitted after an error.
                downloadFileRxUseCase.execute(
                    mimeType = action.mimeType,
                    networkEid = action.networkEid,
                    fileName = action.fileName,
                    url = requireNotNull(action.url)
                ).onErrorComplete().toObservable<FilesListResult>()
                    .concatWith(FileDownloadStarted)
            } else {
                Observable.just<FilesListResult>(RequestStoragePermission)
            }
        }

    private fun openImagesScreen(action: OnFileClicked): Observable<FilesListResult> =
        Single.fromCallable { currentShownFiles.toList() }.map<FilesListResult> { files ->
            val imageFiles = files.filter { isImageMimeType(it.mimeType) }
            // Example: shown [doc, A.png, B.png] with B clicked gives image lists [A, B] and
            // position 1. A file missing from the cache gives -1.
            val clickedFilesIndex = imageFiles.indexOfFirst { it.eid == action.fileEid }

            OpenImages(
                imageNames = imageFiles.map(FileModel::name),
                imageUrls = imageFiles.map { it.fileUrl!! },
                selectedPosition = clickedFilesIndex
            )
        }.toObservable()

    // Errors become results; loading finished is emitted with a short delay
    private fun Observable<FilesListResult>.addLoadingStateEvents(): Observable<FilesListResult> =
        this.onErrorReturn(::Error)
            .startWithItem(LoadingStarted)
            .concatWith(
                Observable.just<FilesListResult>(LoadingFinished)
                    .delay(LOADING_CHANGE_DELAY, TimeUnit.MILLISECONDS, timerScheduler)
            )

    /**
     * One stack entry. The name is null for the root set by ChangeParentFolder.
     */
    data class NavigationItem(
        val folderEid: String,
        val folderName: String?
    )

    private companion object {
        // Milliseconds that LoadingFinished is held back on the timer scheduler after a stream
        // completes.
        private const val LOADING_CHANGE_DELAY = 200L
    }
}
