/*
 * Lists every request the conversations list can receive; because the class is sealed, a `when`
 * over these actions can be exhaustive.
 */
package com.vallelix.feature.conversations.list

internal sealed class ConversationsListAction {
    data object SubscribeToConversations : ConversationsListAction()
    data object StartNewConversation : ConversationsListAction()

    /**
     * Carries the refresh flag and the eid of the last item already held, which is null when no
     * item is supplied.
     */
    data class LoadConversations(
        val isRefreshing: Boolean,
        val lastItemEid: String?,
    ) : ConversationsListAction()

    data object LoadNewConversations : ConversationsListAction()

    data object PauseSubscriptionToEmitter : ConversationsListAction()

    data object ResumeSubscriptionToEmitter : ConversationsListAction()

    data object SubscribeToEmitter : ConversationsListAction()
    data object UnsubscribeToEmitter : ConversationsListAction()
}
