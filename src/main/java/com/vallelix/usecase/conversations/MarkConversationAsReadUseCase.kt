/*
 * Marks a conversation as read on the server first, then in the local repository.
 */
package com.vallelix.usecase.conversations

import com.vallelix.api.webservice.ChatService
import com.vallelix.storage.repository.ChatRepository
import javax.inject.Inject

class MarkConversationAsReadUseCase @Inject constructor(
    private val chatService: ChatService,
    private val chatRepository: ChatRepository
) {

    suspend fun execute(networkEid: String, conversationEid: String) {
        chatService.markAsRead(
            networkEid,
            conversationEid
        )
        // This runs only after the service call returns, so an exception from markAsRead leaves
        // local state unchanged.
        chatRepository.markAsRead(conversationEid)
    }
}
