/*
 * Emits exactly one OnUpdateStatus result carrying the action's status straight into this
 * collector, with no interactor involved.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend inline fun FlowCollector<ComposeEventResult>.emitUpdateStatus(
    status: ComposeEventActions.UpdateStatus,
) = emitAll(flowOf(ComposeEventResult.OnUpdateStatus(status.status)))
