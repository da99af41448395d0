/*
 * Converts the throwable into a ComposeEventResult.Error emission for the subscriber.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ComposeEventResult>.subscribeToEventError(e: Throwable) {
    emit(ComposeEventResult.Error(e))
}
