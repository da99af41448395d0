/*
 * Defines every outcome the tasks pipeline can emit, each an immutable value implementing Result.
 * A full load delivers users, both task lists, feedback settings, counts and translations at once,
 * while single actions report their own outcome. The two lists page and fail independently through
 * nested results.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.feature.tasks.home.TasksTabCountRepository
import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.viewmodel.rx.Result
import java.net.URL

sealed class TasksResult : Result {
    data class LoadingSucceeded(
        val activeUser: UserModel,
        val myTasks: List<TaskModel>,
        val otherTasks: List<TaskModel>,
        val isFeedbackActive: Boolean,
        val feedbackUrl: URL?,
        val tasksTotalCount: TasksTabCountRepository.TasksTotalCount,
        val translations: Map<String, TranslationModel?>,
        val isTranslationsEnabled: Boolean
    ) : TasksResult()

    data class TaskCollectionTypeSelected(
        val taskCollectionType: TasksListFragment.TasksCollectionType
    ) : TasksResult()

    data class TaskStatusUpdated(
        val task: TaskModel
    ) : TasksResult()

    data class TaskDeleted(
        val taskEid: String,
        val taskTitle: String
    ) : TasksResult()

    data class Error(
        val throwable: Throwable
    ) : TasksResult()

    data class SortAndFilterOptionsChanged(val filterCount: Int) : TasksResult()

    /**
     * MyTasks and OtherTasks are only namespaces: their nested classes extend TasksResult, not the
     * grouping class, so an exhaustive when must match each nested type, such as MyTasks.Error, by
     * name.
     */
    sealed class MyTasks {
        data class LoadingStarted(val isRefreshing: Boolean) : TasksResult()

        data class HasMoreChanged(val hasMore: Boolean) : TasksResult()

        /**
         * Omitting the argument reports a later page, because isFirstPage defaults to false.
         */
        data class LoadingFinished(
            val isFirstPage: Boolean = false
        ) : TasksResult()

        data class Error(
            val throwable: Throwable
        ) : TasksResult()
    }

    sealed class OtherTasks {
        data class LoadingStarted(val isRefreshing: Boolean) : TasksResult()

        data class HasMoreChanged(val hasMore: Boolean) : TasksResult()

        data class LoadingFinished(
            val isFirstPage: Boolean = false
        ) : TasksResult()

        data class Error(
            val throwable: Throwable
        ) : TasksResult()
    }
}
