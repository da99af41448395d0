/*
 * Emits a loading failure as an Error result to the collector.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ConversationsListResult>.emitLoadConversationsError(e: Throwable) {
    emit(ConversationsListResult.Error(e))
}
