/*
 * Immutable screen state for a task detail view: the loaded task, loading and refresh flags, and
 * one-shot events for errors, snackbars, deletion, navigation and analytics, with nested payload
 * types.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Each construction, copy() included, gets its own UiStateWithIdDelegate, which is not a
 * constructor property and so is left out of equals and hashCode.
 */
data class TaskDetailState(
    val task: TaskDetailUiModel?,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val error: OneShot<Throwable?>,
    val refreshUi: OneShot<Unit>,
    val showSnackbar: OneShot<SnackbarType?>,
    val taskDeleted: OneShot<TaskDeleted>,
    val navigateTo: OneShot<NavigateTo?>,
    val sendTaskDetailAnalytics: OneShot<Unit>?
) : UiStateWithId by UiStateWithIdDelegate() {
    data class TaskDeleted(val taskEid: String, val taskTitle: String)

    data class OpenImages(
        val imageUrls: List<String>,
        val imageNames: List<String>,
        val selectedPosition: Int
    )

    data class OpenAttachmentOptions(
        val name: String,
        val url: String,
        val mimeType: String
    )

    /**
     * Only two snackbar variants exist, so a when over them can be exhaustive.
     */
    sealed class SnackbarType {
        data object DownloadStarted : SnackbarType()
        data class TaskDuplicated(val taskEid: String, val taskTitle: String) : SnackbarType()
    }
}
