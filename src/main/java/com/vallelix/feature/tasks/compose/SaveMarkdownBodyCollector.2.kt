package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards every value of saveMarkdownBody in order, returning only after that flow finishes.
 */
internal suspend fun ComposeTaskInteractor.collectSaveMarkdownBody(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.SaveMarkdownBody
) {
    collector.emitAll(saveMarkdownBody(input))
}
