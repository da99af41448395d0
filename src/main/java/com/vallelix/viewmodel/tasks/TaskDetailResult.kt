/*
 * Lists the results a task-detail flow can report: loading start, end and success, missing cache,
 * errors, a failed status update, a storage permission request, a download start, and an image
 * viewer request carrying URLs, names and the selected position.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.TaskModel

sealed class TaskDetailResult {

    data class LoadingStarted(val isRefreshing: Boolean) : TaskDetailResult()
    object LoadingCompleted : TaskDetailResult()
    object NoCachedData : TaskDetailResult()
    data class LoadingSucceeded(val activeUserEid: String, val task: TaskModel) : TaskDetailResult()
    data class Error(val throwable: Throwable) : TaskDetailResult()
    object UpdateStatusFailed : TaskDetailResult()

    object RequestStoragePermission : TaskDetailResult()
    object FileDownloadStarted : TaskDetailResult()

    data class OpenImages(
        val imageUrls: List<String>,
        val imageNames: List<String>,
        val selectedPosition: Int
    ) : TaskDetailResult()
}
