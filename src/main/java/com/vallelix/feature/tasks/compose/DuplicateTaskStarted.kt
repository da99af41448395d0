/*
 * Emits a single TaskOperationState result whose status is CreatingTask to the given collector,
 * suspending until the collector accepts it.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskResult
import com.vallelix.feature.tasks.data.ComposeTaskState
import kotlinx.coroutines.flow.FlowCollector

internal class DuplicateTaskStarted {

    suspend operator fun invoke(collector: FlowCollector<ComposeTaskResult>) =
        collector.emit(ComposeTaskResult.TaskOperationState(ComposeTaskState.Status.CreatingTask))
}
