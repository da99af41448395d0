/*
 * Lists every outcome the files-list feature can report: navigation, previews, permission
 * requests, loading state, errors and loaded items. Each is a sealed subtype, so a `when` over
 * them can be exhaustive.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.ui.models.FileUiModel

sealed class FilesListResult {
    data class HasMoreChanged(val hasMore: Boolean) : FilesListResult()
    data class NavigatedIn(val folderName: String, val folderEid: String) : FilesListResult()
    /**
     * Unlike NavigatedIn, folderName is nullable here, so leaving a folder may carry no name.
     */
    data class NavigatedOut(val folderName: String?, val folderEid: String) : FilesListResult()
    data class OpenFilePreview(val file: FileUiModel, val networkEid: String) : FilesListResult()
    data class OpenImages(val imageUrls: List<String>, val imageNames: List<String>, val selectedPosition: Int) : FilesListResult()

    data object RequestStoragePermission : FilesListResult() {
        override fun toString() = "RequestStoragePermission"
    }

    data class OpenFolderFromSearch(val folderName: String, val folderEid: String) : FilesListResult()
    // loading
    data object LoadingStarted : FilesListResult() { override fun toString() = "LoadingStarted" }
    data object LoadingFinished : FilesListResult() { override fun toString() = "LoadingFinished" }
    data class Error(val error: Throwable) : FilesListResult()

    /**
     * isFromSearch marks lists produced under a search query; MappedFilesCollector sets it from
     * the action.
     */
    data class ItemsLoaded(val isFromSearch: Boolean, val items: List<FileModel>) : FilesListResult()
}
