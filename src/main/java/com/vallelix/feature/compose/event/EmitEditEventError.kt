/*
 * Passes the given throwable downstream wrapped in an Error result.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ComposeEventResult>.emitEditEventError(e: Throwable) {
    emit(ComposeEventResult.Error(e))
}
