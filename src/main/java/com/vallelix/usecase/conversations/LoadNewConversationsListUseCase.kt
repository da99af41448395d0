/*
 * Fetches conversations updated after the first locally stored conversation and appends them to
 * local storage. It takes the first emitted list, waits for an active user, asks the service for
 * at most LIMIT newer conversations, maps each response with that user, then adds the results to
 * the repository.
 */
package com.vallelix.usecase.conversations

import com.vallelix.api.webservice.ChatService
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class LoadNewConversationsListUseCase @Inject constructor(
    private val chatService: ChatService,
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository
) {

    suspend fun execute(networkEid: String) {
        // If the flow completes without emitting, or its first list is empty, the method returns
        // before any request is made.
        val lastConversation = chatRepository.getConversationsFlow().firstOrNull()?.firstOrNull() ?: return
        val activeUser = userRepository.getActiveUserFlow().filterSome().first()
        // When the timestamp cannot be converted, updatedAfter is passed as null.
        val lastConversationLastUpdated = lastConversation.lastUpdated.toLocalDateTime()?.toZonedIsoString()
        val conversationsResult =
            chatService.getConversations(
                networkEid = networkEid,
                updatedAfter = lastConversationLastUpdated,
                limit = LIMIT
            )
        val models = conversationsResult.embedded.conversations.map { response ->
            response.toModel(activeUser)
        }
        chatRepository.addConversations(models)
    }

    companion object {
        private const val LIMIT = 10
    }
}
