/*
 * Reports a failed status update as two results: UpdateStatusFailed, then an Error carrying the
 * exception.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TaskDetailResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

private suspend fun FlowCollector<TaskDetailResult>.emitUpdateStatusError(e: Throwable) {
    // onStart runs before flowOf emits, which fixes that order.
    emitAll(
        flowOf(TaskDetailResult.Error(e))
            .onStart {
                // Emitted straight to the outer collector before the error
                this@emitUpdateStatusError.emit(TaskDetailResult.UpdateStatusFailed)
            }
    )
}
