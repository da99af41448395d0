/*
 * Emits the InitRecipientFailed result; the throwable argument is not carried into it.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ComposeEventResult>.emitInitRecipientFailed(e: Throwable) {
    emit(ComposeEventResult.InitRecipientFailed)
}
