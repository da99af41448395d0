/*
 * Outputs of CreateTaskInteractor that a state reducer folds into state.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.UserModel

sealed class CreateTaskResult {
    data class CurrentUser(val userModel: UserModel) : CreateTaskResult()
    data class SelectedUser(val userResponse: UserResponse) : CreateTaskResult()
    object TaskCreated: CreateTaskResult()
    /**
     * Carries the throwable from task creation or user lookup so the stream keeps running.
     */
    data class Error(val throwable: Throwable): CreateTaskResult()
}
