/*
 * Emits the throwable wrapped as ComposeEventResult.Error instead of letting it propagate.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ComposeEventResult>.loadRecipientError(e: Throwable) {
    emit(ComposeEventResult.Error(e))
}
