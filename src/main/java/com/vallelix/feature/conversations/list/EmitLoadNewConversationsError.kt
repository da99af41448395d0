/*
 * Emits a failure to load new conversations as an Error result.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ConversationsListResult>.emitLoadNewConversationsError(e: Throwable) {
    emit(ConversationsListResult.Error(e))
}
