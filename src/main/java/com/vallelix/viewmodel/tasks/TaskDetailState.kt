/*
 * Holds the task detail screen's state: the task display model, loading and refresh flags, and
 * OneShot-wrapped events for errors, refresh, permission requests, snackbars and image viewing.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.ui.models.TaskDetailUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class TaskDetailState(
    val task: TaskDetailUiModel?,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val error: OneShot<Throwable>,
    val refreshUi: OneShot<Unit>,
    val requestStoragePermission: OneShot<Unit>,
    val showSnackbar: OneShot<SnackbarType>,
    val openImagesScreen: OneShot<OpenImages>
): UiStateWithId by UiStateWithIdDelegate() {

    enum class SnackbarType {
        DOWNLOAD_STARTED
    }

    /**
     * The URL and name lists are index-aligned, and selectedPosition picks the image shown first.
     */
    data class OpenImages(
        val imageUrls: List<String>,
        val imageNames: List<String>,
        val selectedPosition: Int
    )
}
