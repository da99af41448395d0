/*
 * Wraps a thrown error as a SubmitTaskError result and emits it downstream to the flow's
 * collector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ComposeTaskResult>.emitSubmitTaskError(e: Throwable) {
    emit(ComposeTaskResult.SubmitTaskError(e))
}
