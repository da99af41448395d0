/*
 * Defines the closed set of outcomes a conversations-list stream can emit: a new-conversation
 * request, loading start and finish markers, a loaded snapshot, or a failure.
 */
package com.vallelix.feature.conversations.list

import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status

/**
 * Presence status and do-not-disturb flag by user EID.
 */
typealias ConversationPresenceMap = Map<String, Pair<Status, Boolean>>

sealed class ConversationsListResult {
    data class StartNewConversation(
        val networkEid: String
    ) : ConversationsListResult()

    data class LoadingStarted(val isRefreshing: Boolean) : ConversationsListResult()

    // One emission carries a complete snapshot: the active user, the conversations and their
    // presence map.
    data class LoadSuccessful(
        val activeUser: UserModel,
        val conversationsList: List<ConversationModel>,
        val presenceMap: ConversationPresenceMap
    ) : ConversationsListResult()

    data class LoadingFinished(val hasMore: Boolean) : ConversationsListResult()

    data class Error(
        val throwable: Throwable
    ) : ConversationsListResult()
}
