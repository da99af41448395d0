/*
 * Creates new chat conversations and stores them in the chat repository. One-on-one chats are
 * built only on the device, with a generated "new_" id and a mark of new local conversation. Group
 * chats are first created on the server through ChatService, and the returned eid and icon URL are
 * kept. Each participant is read from the local user repository first and fetched over the network
 * only when it is missing there. Both the started and lastUpdated fields share one timestamp.
 */
package com.vallelix.feature.conversations.usecases

import com.vallelix.api.webservice.ChatService
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.request.AddParticipantsRequest
import com.vallelix.module.data.model.api.response.ApiObjectResponse
import com.vallelix.module.data.model.domain.ConversationModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.usecase.GetUserUseCaseCo
import kotlinx.coroutines.flow.first
import java.time.ZonedDateTime
import java.util.UUID
import javax.inject.Inject

class StartNewConversationUseCase @Inject constructor(
    private val chatService: ChatService,
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository,
    private val getUserUseCaseCo: GetUserUseCaseCo
) {

    suspend fun createNewOneOnOneConversation(networkUrl: String, userEid: String): ConversationModel {
        val timestamp = ZonedDateTime.now()
        // Suspends until the active-user flow emits a value that passes filterSome, so this waits
        // rather than failing when no user is active yet.
        val currentUser = userRepository.getActiveUserFlow().filterSome().first()
        // The network fetch with networkUrl runs only when the local lookup yields null.
        val otherParticipant = userRepository.getUserByEidFlow(userEid).first().toNullable()
            ?: getUserUseCaseCo.getUserFlow(networkUrl, userEid).first().toModel()

        val conversation = ConversationModel(
            eid = getNewConversationEid(),
            started = timestamp,
            lastUpdated = timestamp,
            numUnreadMessages = 0,
            details = ConversationModel.ConversationDetail.Single(
                userEid,
                otherParticipant.name.fullName,
                otherParticipant.userState
            ),
            participants = listOf(currentUser, otherParticipant),
            lastMessage = null,
            isNewLocalConversation = true
        )

        chatRepository.saveChat(conversation)
        // Besides the full conversation, only the other user's eid is passed to saveLocalChat.
        chatRepository.saveLocalChat(userEid)

        return conversation
    }

    suspend fun createNewGroupConversation(networkUrl: String, participantsEid: List<String>): ConversationModel {
        val timestamp = ZonedDateTime.now()
        val participants = participantsEid.map {
            // The lookups run one after another, and duplicate eids give duplicate participants.
            userRepository.getUserByEidFlow(it).first().toNullable() ?: getUserUseCaseCo.getUserFlow(networkUrl, it).first().toModel()
        }

        // The logged-in user is appended last, and the `!!` throws if no active user is present at
        // this moment.
        val participantsWithLoggedUser = participants + userRepository.getActiveUserFlow().first().toNullable()!!

        val response = chatService.createConversation(
            networkUrl,
            AddParticipantsRequest(participantsWithLoggedUser.map { ApiObjectResponse(it.eid, "user") })
        ).body()!!
        val conversation = ConversationModel(
            eid = response.eid,
            started = timestamp,
            lastUpdated = timestamp,
            numUnreadMessages = 0,
            details = ConversationModel.ConversationDetail.Group(
                title = null,
                iconThumbnailUrl = response.data.iconThumbnailUrl,
                numParticipants = participantsWithLoggedUser.size
            ),
            participants = participantsWithLoggedUser,
            lastMessage = null
        )

        chatRepository.saveChat(conversation)

        return conversation
    }

    private fun getNewConversationEid(): String {
        // Gives an id such as "new_" followed by a random UUID string.
        return "new_${UUID.randomUUID()}"
    }
}
