/*
 * Defines the closed set of outcomes a task detail load can report as Result values: start (with a
 * refresh flag), success with the task and its context, failure, completion, missing cache,
 * deletion and a failed status update. Because the class is sealed, a when over it can cover every
 * case without an else branch.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class TaskDetailResult : Result {
    data class LoadingStarted(
        val isRefreshing: Boolean
    ) : TaskDetailResult()

    data class LoadingSucceeded(
        val activeUserEid: String,
        val task: TaskModel,
        val isFromMyTasks: Boolean,
        val translationModel: TranslationModel?,
        val featureToggleModel: FeatureToggleModel,
        val networkResponse: NetworkResponse
    ) : TaskDetailResult()

    data class Error(
        val throwable: Throwable
    ) : TaskDetailResult()

    /**
     * As a data object, it has a single instance and a readable toString.
     */
    data object LoadingCompleted : TaskDetailResult()

    data class NoCachedData(val isDeleted: Boolean) : TaskDetailResult()

    data class TaskDeleted(val taskEid: String, val taskTitle: String) : TaskDetailResult()

    data object UpdateStatusFailed : TaskDetailResult()
}
