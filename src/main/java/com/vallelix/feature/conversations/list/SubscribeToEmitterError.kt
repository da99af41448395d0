/*
 * Turns a caught failure into an Error result on this collector.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ConversationsListResult>.subscribeToEmitterError(e: Throwable) {
    this.emit(ConversationsListResult.Error(e))
}
