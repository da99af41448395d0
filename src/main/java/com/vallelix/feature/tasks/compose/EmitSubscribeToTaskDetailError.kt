/*
 * Emits a failure subscribing to task detail to the collector, wrapped as ComposeTaskResult.Error.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ComposeTaskResult>.emitSubscribeToTaskDetailError(e: Throwable) {
    emit(ComposeTaskResult.Error(e))
}
