/*
 * Reports a failure while subscribing to detail data by emitting it as an Error result.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TaskDetailResult

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<TaskDetailResult>.emitSubscribeToDataError(e: Throwable) {
    emit(TaskDetailResult.Error(e))
}
