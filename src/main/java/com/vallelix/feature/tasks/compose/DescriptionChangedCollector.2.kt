package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Suspends until the descriptionChanged flow completes; a failure in that flow propagates to the
 * caller.
 */
internal suspend fun ComposeTaskInteractor.collectDescriptionChanged(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.DescriptionChanged
) {
    collector.emitAll(descriptionChanged(input))
}
