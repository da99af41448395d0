/*
 * Emits a task-detail fetch failure to the collector, wrapped as ComposeTaskResult.Error.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ComposeTaskResult>.emitFetchTaskDetailError(e: Throwable) {
    emit(ComposeTaskResult.Error(e))
}
