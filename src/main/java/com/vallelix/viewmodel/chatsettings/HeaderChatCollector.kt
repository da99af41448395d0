/*
 * Adapts a chat settings collector so that each conversation and current-user pair it receives is
 * forwarded downstream as a single ChatLoaded result.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderChatCollector(
    private val downstream: FlowCollector<ChatSettingsResult>
) : FlowCollector<Pair<ConversationModel, UserModel>> {
    override suspend fun emit(value: Pair<ConversationModel, UserModel>) {
        // The pair's first element is the conversation and its second is the current user.
        val (chat, currentUser) = value

        downstream.emit(
            ChatSettingsResult.ChatLoaded(
                chat,
                currentUser
            )
        )
    }
}
