/*
 * Turns a failure into a ComposeEventResult.Error value emitted to the collector.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ComposeEventResult>.loadEventError(e: Throwable) {
    emit(ComposeEventResult.Error(e))
}
