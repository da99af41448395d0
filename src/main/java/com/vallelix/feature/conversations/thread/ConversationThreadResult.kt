/*
 * Results that ConversationThreadInteractor emits and the view model's reducer folds into
 * ConversationThreadState. NetworkLoaded, ConversationLoaded and MessagesLoaded each replace one
 * part of the state. LoadingStarted and LoadingFinished set the loading flag, and Error clears it
 * and carries the failure.
 */
package com.vallelix.feature.conversations.thread

import com.vallelix.module.data.model.domain.ConversationMessageModel
import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.service.Status

sealed class ConversationThreadResult {
    data class NetworkLoaded(val networkEid: String) : ConversationThreadResult()

    /**
     * status and isDnd come from the other user's presence; without a single other user they are
     * null and false.
     */
    data class ConversationLoaded(
        val activeUser: UserModel,
        val conversation: ConversationModel,
        val status: Status?,
        val isDnd: Boolean
    ) : ConversationThreadResult()

    data class MessagesLoaded(
        val activeUser: UserModel,
        val messages: List<ConversationMessageModel>
    ) : ConversationThreadResult()

    data object LoadingStarted : ConversationThreadResult()

    /**
     * hasMore is the flag returned by the page load.
     */
    data class LoadingFinished(val hasMore: Boolean) : ConversationThreadResult()

    data class Error(val throwable: Throwable) : ConversationThreadResult()
}
