/*
 * Reports a failure while undoing a task duplication by emitting it as an Error result.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TaskDetailResult

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<TaskDetailResult>.emitUndoTaskDuplicationError(e: Throwable) {
    emit(TaskDetailResult.Error(e))
}
