/*
 * Drives one paged files list: the public methods turn UI events into FilesListAction objects
 * posted to the interactor, and stateReducer folds each FilesListResult back into a new
 * FilesListState. Every action that needs a network carries the eid read from shared storage at
 * the moment of the call. Loaded FileModel items become FileUiModel rows, described differently
 * for search results and folder contents. Navigation, errors and screen openings go out as OneShot
 * fields, so the screen handles each of them once.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.other.isDirectoryMimeType
import com.vallelix.ui.models.FileUiModel
import com.vallelix.usecase.FilesStringProvider
import com.vallelix.util.DateUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FilesListViewModel @Inject constructor(
    interactor: FilesListInteractor,
    private val sharedStorageUtils: SharedStorageUtils,
    private val filesStringProvider: FilesStringProvider,
    private val dateUtil: DateUtil
) : CoViewModel<FilesListAction, FilesListResult, FilesListState>(interactor) {

    /**
     * Read on each access, so every action uses the eid stored at that moment; when none is stored
     * it falls back to an empty string.
     */
    private val networkEid: String
        get() = sharedStorageUtils.networkEid.orEmpty()

    override fun getDefaultState(): FilesListState = FilesListState(
        items = listOf(),
        isLoading = false,
        isLastPage = false,
        parentFolderName = null,
        navigation = OneShot.empty(),
        error = OneShot.empty(),
        openImagesScreen = OneShot.empty(),
        openFolderScreen = OneShot.empty(),
        openFilePreview = OneShot.empty(),
        requestStoragePermission = OneShot.empty()
    )

    /**
     * Each result yields a copy of the previous state with only its own fields changed, so flags
     * such as isLoading persist until a later result changes them.
     */
    override fun stateReducer(): (FilesListState, FilesListResult) -> FilesListState = { state, result ->
        when (result) {
            is FilesListResult.HasMoreChanged -> state.copy(isLastPage = !result.hasMore)
            is FilesListResult.NavigatedIn -> state.copy(
                parentFolderName = result.folderName,
                navigation = OneShot(FilesListState.NavigationAction.IN)
            )
            is FilesListResult.NavigatedOut -> state.copy(
                parentFolderName = result.folderName,
                navigation = OneShot(FilesListState.NavigationAction.OUT)
            )
            is FilesListResult.OpenFilePreview -> state.copy(openFilePreview = OneShot(result.file to result.networkEid))
            is FilesListResult.OpenImages -> state.copy(openImagesScreen = OneShot(result))
            // RequestStoragePermission, LoadingStarted and LoadingFinished are objects and are
            // matched by equality, without is.
            FilesListResult.RequestStoragePermission -> state.copy(requestStoragePermission = OneShot(Unit))
            is FilesListResult.OpenFolderFromSearch -> state.copy(openFolderScreen = OneShot(result))
            // LoadingStarted and LoadingFinished only toggle the flag; items stay as they were
            // until ItemsLoaded arrives.
            FilesListResult.LoadingStarted -> state.copy(isLoading = true)
            FilesListResult.LoadingFinished -> state.copy(isLoading = false)
            is FilesListResult.Error -> state.copy(error = OneShot(result.error))
            is FilesListResult.ItemsLoaded -> state.copy(items = result.items.map { it.toUiModel(result.isFromSearch) })
        }
    }

    /** Search results show where a file lies; folder contents show when it was added and its size. */
    private fun FileModel.toUiModel(isFromSearch: Boolean) = FileUiModel(
        title = name,
        fileEid = eid,
        mimeType = mimeType,
        description = when {
            // For search results, the path is what tells rows apart, so it replaces the date and
            // size.
            isFromSearch -> filesStringProvider.formatPath(path).toString()
            // Folders show only the time since creation; files add their size, e.g. a file gets
            // the time text, a middle dot and the formatted size.
            mimeType.isDirectoryMimeType -> dateUtil.timeSince(createdDate.time)
            else -> "${dateUtil.timeSince(createdDate.time)} · ${filesStringProvider.getFileSize(size.toLong())}"
        },
        url = fileUrl
    )

    /** Shows the given folder as the root and loads its first page. */
    fun initFiles(parentFolderEid: String?, search: String?) {
        // Without a folder eid nothing is posted, and the list keeps its current folder and items.
        parentFolderEid ?: return
        // Posted before the load, so the interactor receives the folder change ahead of the load
        // actions.
        postAction(FilesListAction.ChangeParentFolder(parentFolderEid))
        loadFiles(search)
    }

    /** Observes the shown folder under the search and fetches its first page. */
    fun loadFiles(search: String?) {
        postAction(FilesListAction.LoadData(networkEid, search))
        // Offset 0 requests the first page; later pages come through loadMore with the offset the
        // screen passes in.
        loadMore(0, search)
    }

    fun loadMore(offset: Int, search: String?) = postAction(FilesListAction.LoadMore(networkEid, search, offset))

    /**
     * Only the row's fields travel in the action, together with isFromSearch and the current
     * network eid.
     */
    fun onFileClicked(file: FileUiModel, isFromSearch: Boolean) = postAction(
        FilesListAction.OnFileClicked(networkEid, file.fileEid, file.title, file.mimeType, file.url, isFromSearch)
    )

    /**
     * Going up is posted as PopNavigation; in the reducer, only a NavigatedOut result sets the OUT
     * slide and the new parent name.
     */
    fun parentFolderClicked() = postAction(FilesListAction.PopNavigation)
}
