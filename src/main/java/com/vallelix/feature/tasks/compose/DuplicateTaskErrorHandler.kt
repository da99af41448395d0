/*
 * Emits the given throwable as a SubmitTaskError result, the same result type the create-task
 * error handler emits.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.FlowCollector

internal class DuplicateTaskErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<ComposeTaskResult>,
        e: Throwable
    ) {
        collector.emit(ComposeTaskResult.SubmitTaskError(e))
    }
}
