package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Suspends until dueDateChanged completes, so the caller handles the next action only afterwards.
 */
internal suspend fun ComposeTaskInteractor.collectDueDateChanged(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.DueDateChanged
) {
    collector.emitAll(dueDateChanged(input))
}
