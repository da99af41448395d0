/*
 * Wraps a failure from loading task detail in an Error result and emits it.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TaskDetailResult

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<TaskDetailResult>.emitLoadTaskDetailError(e: Throwable) {
    emit(TaskDetailResult.Error(e))
}
