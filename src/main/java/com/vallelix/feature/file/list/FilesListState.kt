package com.vallelix.feature.file.list

import com.vallelix.ui.models.FileUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * State of one files list. parentFolderName is null at the root folder; one-off events are OneShot.
 * openFilePreview holds the file and the network eid.
 */
data class FilesListState(
    val items: List<FileUiModel>,
    val isLoading: Boolean,
    val isLastPage: Boolean,
    val parentFolderName: String?,
    val navigation: OneShot<NavigationAction>,
    val error: OneShot<Throwable>,
    val openImagesScreen: OneShot<FilesListResult.OpenImages>,
    val openFolderScreen: OneShot<FilesListResult.OpenFolderFromSearch>,
    val openFilePreview: OneShot<Pair<FileUiModel, String>>,
    val requestStoragePermission: OneShot<Unit>
) : UiStateWithId by UiStateWithIdDelegate() {

    /** Direction of a folder change, for the slide animation. */
    enum class NavigationAction { IN, OUT }
}
