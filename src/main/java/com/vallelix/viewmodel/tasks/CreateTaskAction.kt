/*
 * Inputs that CreateTaskInteractor routes by type: loading the active user, creating a task, or
 * fetching one user.
 */
package com.vallelix.viewmodel.tasks

sealed class CreateTaskAction {
    object FetchCurrentUser: CreateTaskAction()
    data class CreateTask(
        val networkEid: String,
        val recipientEid: String,
        val recipientType: String,
        val title: String,
        val taskType: String
    ): CreateTaskAction()
    data class FetchUser(val networkEid: String, val userId: String): CreateTaskAction()
}
