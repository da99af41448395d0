/*
 * Fetches a page of the active user's conversations and stores them locally, along with presence
 * and do-not-disturb state for the other person in each one-on-one conversation. Passing a
 * conversation id continues paging after that conversation's lastUpdated time and appends the
 * results; passing null loads the first page and replaces the stored list.
 */
package com.vallelix.usecase.conversations

import com.vallelix.api.webservice.ChatService
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.module.data.model.api.response.ConversationResponse
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.service.Status
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.PresenceDndRepository
import com.vallelix.storage.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class LoadConversationsListUseCase @Inject constructor(
    private val chatService: ChatService,
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository,
    private val presenceDndRepository: PresenceDndRepository
) {
    companion object {
        private const val LIMIT = 20
    }

    suspend fun execute(networkEid: String, conversationEid: String?): Boolean {
        val lastConversation = conversationEid?.let {
            chatRepository.getChatByEidFlow(it)
        }?.firstOrNull()?.toNullable()
        val user = userRepository.getActiveUserFlow().filterSome().first()
        // If the id is unknown locally or has no lastUpdated, the cursor is null, yet the results
        // are still appended because the branch below checks conversationEid.
        val lastUpdated = lastConversation?.lastUpdated?.toLocalDateTime()?.toZonedIsoString()

        val pagedConversations = chatService
            .getConversations(networkEid, lastUpdated, limit = LIMIT)
            .embedded.conversations

        // Stores the other participant's presence and DND status of one-on-one conversations
        pagedConversations.forEach { savePresenceAndDndStatus(it, user) }

        val conversations = pagedConversations.map { it.toModel(user) }

        if (conversationEid == null) {
            chatRepository.saveConversations(conversations)
        } else {
            chatRepository.addConversations(conversations)
        }
        // A page of exactly LIMIT (20) conversations returns true, signalling that more may
        // follow.
        return conversations.size >= LIMIT
    }

    private fun savePresenceAndDndStatus(conversation: ConversationResponse, user: UserModel) {
        if (conversation.conversationType != ConversationResponse.ConversationType.ONE_ON_ONE) return

        // The first participant whose eid differs from the active user is treated as the other
        // party; if there is none, nothing is saved.
        val newParticipant = conversation.embedded.participants.firstOrNull { it.eid != user.eid }
        if (newParticipant != null) {
            // Presence strings that Status.fromString maps to null are skipped, and presence and
            // DND are saved independently of each other.
            newParticipant.presenceStatus?.let { presenceStr ->
                Status.fromString(presenceStr, null)?.let { status ->
                    presenceDndRepository.saveUserPresence(newParticipant.eid, status)
                }
            }

            newParticipant.dnd?.let { dndModel ->
                presenceDndRepository.saveUserDnd(newParticipant.eid, dnd = dndModel.dndEnabled)
            }
        }
    }
}
