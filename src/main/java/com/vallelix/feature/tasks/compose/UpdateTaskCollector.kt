/*
 * Relays updateTask's flow for an UpdateTask action into the collector, keeping the source flow's
 * emission order unchanged.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ComposeTaskInteractor.collectUpdateTask(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.UpdateTask
) {
    collector.emitAll(updateTask(input))
}
