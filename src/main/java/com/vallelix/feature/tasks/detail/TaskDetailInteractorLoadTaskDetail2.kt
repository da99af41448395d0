/*
 * Emits the loading-started result, passing along whether the load was triggered as a refresh.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TaskDetailResult
import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<TaskDetailResult>.emitLoadingStarted(action: TasksDetailAction.LoadDetailData) {
    emit(TaskDetailResult.LoadingStarted(action.isRefreshing))
}
