/*
 * Lists the results a task-loading flow can emit as TasksResult subtypes: loading start, finish
 * and failure for each of the two lists, one success carrying both lists together, and standalone
 * signals.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.TaskModel
import java.net.URL

internal sealed class TasksResult {

    /**
     * MyTasks and OtherTasks only group names, since their members extend TasksResult directly. A
     * when over TasksResult must therefore match, for example, MyTasks.LoadingStarted rather than
     * MyTasks.
     */
    sealed class MyTasks {
        data class LoadingStarted(val isRefreshing: Boolean) : TasksResult()
        object LoadingFinished : TasksResult()
        data class Error(val throwable: Throwable) : TasksResult()
    }

    sealed class OtherTasks {
        data class LoadingStarted(val isRefreshing: Boolean) : TasksResult()
        object LoadingFinished : TasksResult()
        data class Error(val throwable: Throwable) : TasksResult()
    }

    data class LoadingSucceeded(
        val activeUserEid: String,
        val myTasks: List<TaskModel>,
        val otherTasks: List<TaskModel>,
        val isFeedbackActive: Boolean,
        val feedbackUrl: URL?,
        val taskManagementV2: Boolean
    ) : TasksResult()

    object NewTasksAvailable : TasksResult()

    object UpdateStatusFailed : TasksResult()

    data class Error(val throwable: Throwable) : TasksResult()
}
