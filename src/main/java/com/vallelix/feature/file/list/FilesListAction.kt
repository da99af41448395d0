package com.vallelix.feature.file.list

/**
 * What the files screen asks of FilesListInteractor. A null or blank search means no search.
 */
sealed class FilesListAction {
    /** Starts observing the stored files of the current folder under the given search. */
    data class LoadData(val networkEid: String, val search: String?) : FilesListAction()

    /** Fetches one page of the current folder; offset 0 replaces the stored list. */
    data class LoadMore(val networkEid: String, val search: String?, val offset: Int) : FilesListAction()

    /** Makes the given folder the root of the navigation. */
    data class ChangeParentFolder(val parentFolderEid: String) : FilesListAction()

    data class OnFileClicked(
        val networkEid: String,
        val fileEid: String,
        val fileName: String,
        val mimeType: String,
        val url: String?,
        val isFromSearch: Boolean
    ) : FilesListAction()

    /** Goes back to the parent of the shown folder. */
    data object PopNavigation : FilesListAction()
}
