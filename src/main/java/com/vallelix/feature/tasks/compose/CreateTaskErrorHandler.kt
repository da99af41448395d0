/*
 * Wraps the given throwable in a SubmitTaskError result and emits it, suspending until the
 * collector accepts it.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.FlowCollector

internal class CreateTaskErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<ComposeTaskResult>,
        e: Throwable
    ) {
        collector.emit(ComposeTaskResult.SubmitTaskError(e))
    }
}
