/*
 * Defines a sealed set of single-task action values; each carries a network identifier, and all
 * but OnFileClicked also carry a task identifier.
 */
package com.vallelix.viewmodel.tasks

sealed class TasksDetailAction {
    data class SubscribeToDetailData(
        val networkEid: String,
        val taskEid: String,
    ) : TasksDetailAction()

    data class LoadDetailData(
        val networkEid: String,
        val taskEid: String,
        val isRefreshing: Boolean,
    ) : TasksDetailAction()

    data class UpdateStatus(
        val networkEid: String,
        val taskEid: String,
        val isCompleted: Boolean,
    ) : TasksDetailAction()

    /**
     * Carries the MIME type and file name as well as the file identifier.
     */
    data class OnFileClicked(
        val networkEid: String,
        val fileEid: String,
        val mimeType: String,
        val fileName: String,
    ) : TasksDetailAction()
}
