/*
 * Removes the user from a conversation by finding it in local storage, telling the chat service
 * they left, and then deleting the local copy; if no stored conversation is found, nothing
 * happens.
 */
package com.vallelix.usecase.conversations

import com.vallelix.api.webservice.ChatService
import com.vallelix.extensions.filterSome
import com.vallelix.storage.repository.ChatRepository
import kotlinx.coroutines.flow.firstOrNull

class LeaveConversationUseCase(
    private val chatService: ChatService,
    private val chatRepository: ChatRepository
) {
    suspend fun execute(networkEid: String, conversationEid: String) {
        val conversation = chatRepository.getChatByEidFlow(conversationEid).filterSome().firstOrNull()

        if (conversation == null) return

        // A conversation flagged isNewLocalConversation skips the server call but is still deleted
        // locally.
        if (!conversation.isNewLocalConversation) {
            chatService.leaveConversation(networkEid, conversationEid)
        }

        chatRepository.removeConversation(conversationEid)
    }
}
