/*
 * Turns a stream of file-list actions into a stream of results, giving each action type its own
 * handler and running those handlers side by side. Navigation is kept in a stack of visited
 * folders and in a replaying shared flow of the current folder eid. Pushing to or popping the
 * stack emits a new eid, which restarts the data subscription for that folder. Paging reads the
 * same eid, so it waits until some folder has been emitted.
 */
package com.vallelix.feature.file.list

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.file.list.FilesListAction.ChangeParentFolder
import com.vallelix.feature.file.list.FilesListAction.LoadData
import com.vallelix.feature.file.list.FilesListAction.LoadMore
import com.vallelix.feature.file.list.FilesListAction.PopNavigation
import com.vallelix.feature.file.list.FilesListAction.OnFileClicked
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.storage.repository.FilesRepository
import com.vallelix.usecase.GetFilesUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class FilesListInteractor @Inject constructor(
    internal val getFilesUseCase: GetFilesUseCase,
    internal val filesRepository: FilesRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<FilesListAction, FilesListResult> {

    /**
     * Volatile, so a list assigned on another thread is seen by openImagesScreen, which copies it
     * when its flow is collected.
     */
    @Volatile
    internal var currentShownFiles: List<FileModel> = listOf()

    private val navigationStack = Stack<NavigationItem>()
    /**
     * With replay = 1, a LoadData or LoadMore that subscribes late still gets the current folder.
     * The extra buffer lets tryEmit hand over a new eid without suspending while collectors lag.
     */
    private val currentFolderEid = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 64)

    @OptIn(ExperimentalCoroutinesApi::class)
    internal fun subscribeToData(data: LoadData): Flow<FilesListResult> = currentFolderEid.flatMapLatest {
        flow { FilesFlatMapLatest(this@FilesListInteractor, data)(this, it) }
    }

    internal fun loadMore(more: LoadMore): Flow<FilesListResult> =
        flow {
            // first() suspends until some folder eid has been emitted, then pages within the
            // latest one.
            emit(FilesListResult.HasMoreChanged(getFilesUseCase.execute(more.networkEid, currentFolderEid.first(), more.search, more.offset)))
        }.addLoadingStateEvents()
            .flowOn(dispatcher)

    internal fun fileClicked(clicked: OnFileClicked): Flow<FilesListResult> = flow {
        // Folders navigate, images open the gallery, other files open the preview.
        emitFileClicked(this, clicked, clicked)
    }.flowOn(dispatcher)

    internal fun changeParentFolder(folder: ChangeParentFolder): Flow<FilesListResult> = flow<FilesListResult> {
        // Resets navigation to a single root entry with no name, so popNavigation can later fall
        // back to it.
        navigationStack.clear()
        navigationStack.push(NavigationItem(folder.parentFolderEid, null))
        currentFolderEid.tryEmit(folder.parentFolderEid)
    }.toTypedFlow()

    internal fun popNavigation(): Flow<FilesListResult> = flow<FilesListResult> {
        // Example: with the stack [root, A, B], B is popped and A is peeked, so A's eid reloads
        // the data and NavigatedOut carries A's name.
        navigationStack.pop()
        val currentFolder = navigationStack.peek()
        currentFolderEid.tryEmit(currentFolder.folderEid)
        emit(FilesListResult.NavigatedOut(currentFolder.folderName, currentFolder.folderEid))
    }.addLoadingStateEvents()

    internal fun openImagesScreen(clicked: OnFileClicked): Flow<FilesListResult> = OpenImagesScreenFlow(flow {
        // The copy is taken when the flow is collected, not when it is built.
        emit(currentShownFiles.toList())
    }, clicked)

    internal fun navigateToDirectory(clicked: OnFileClicked): Flow<FilesListResult> =
        NavigateToDirectoryFlow(flowOf(clicked), clicked, this)
        .onStart {
            // A folder found through search opens in its own screen, so it stays off this stack.
            if (clicked.isFromSearch) return@onStart
            // The new eid restarts subscribeToData on the clicked folder. Because the loading
            // wrapper sits outside, LoadingStarted is emitted before NavigatedIn.
            currentFolderEid.tryEmit(clicked.fileEid)

            navigationStack.push(NavigationItem(clicked.fileEid, clicked.fileName))

            emit(FilesListResult.NavigatedIn(clicked.fileName, clicked.fileEid))
        }
        .addLoadingStateEvents()
        .flowOn(dispatcher)

    /**
     * Each action type has its own flatMapLatest, so a new action cancels only an unfinished flow
     * of the same type. A second LoadMore cancels the first, while a running LoadData subscription
     * keeps going.
     */
    override fun actionProcessor(action: Flow<FilesListAction>): Flow<FilesListResult> = merge(
        action.filterIsInstance<LoadMore>().flatMapLatest { loadMore(it) },
        action.filterIsInstance<LoadData>().flatMapLatest {
            subscribeToData(it)
        },
        action.filterIsInstance<ChangeParentFolder>()
            .flatMapLatest { changeParentFolder(it) },
        action.filterIsInstance<OnFileClicked>().flatMapLatest { fileClicked(it) },
        action.filterIsInstance<PopNavigation>().flatMapLatest { flow { emitPopNavigation(this, it) } }
    )

    // Wraps the flow with loading start/finish results and turns errors into an error result
    private fun Flow<FilesListResult>.addLoadingStateEvents(): Flow<FilesListResult> = this
        .onStart { emitLoadingStarted() }
        .onCompletion { emitLoadingFinishedAfterDelay(it) }
        .catch { emitError(it) }

    /**
     * folderName is null only for the root entry pushed by changeParentFolder.
     */
    data class NavigationItem(
        val folderEid: String,
        val folderName: String?
    )
}
