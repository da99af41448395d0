/*
 * Emits a LoadingStarted result that carries whether the triggering load action is a refresh.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<ConversationsListResult>.emitLoadingStarted(action: ConversationsListAction.LoadConversations) {
    emit(ConversationsListResult.LoadingStarted(action.isRefreshing))
}
