/*
 * Fetches conversation messages from the chat service and writes them to local storage. loadAll
 * pages through history: a first load replaces the stored messages, while a load-more request uses
 * the last stored message's creation date as the olderThan cursor and appends the results.
 * loadSingle fetches one message by id and appends it. It then updates conversation state from
 * that message: the last message and unread count for private messages, or the title or avatar for
 * announcements.
 */
package com.vallelix.usecase.conversations

import com.vallelix.api.webservice.ChatService
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toLocalDateTime
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.module.data.model.domain.ConversationMessageModel
import com.vallelix.module.data.model.domain.HasAnnouncementTypeModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.conversations.ConversationMessageRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class LoadConversationMessagesUseCase @Inject constructor(
    private val chatService: ChatService,
    private val conversationMessageRepository: ConversationMessageRepository,
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository
) {
    companion object {
        /**
         * Page size for loadAll; a full page of this many results is taken to mean more history
         * may exist.
         */
        private const val LIMIT = 25
    }

    suspend fun loadAll(networkEid: String, conversationEid: String, loadMoreHistory: Boolean): Boolean {
        val lastMessageDateForPagination = if (loadMoreHistory) {
            // Uses the createdDate of the last element in the stored list; if nothing is stored,
            // the cursor stays null even when loadMoreHistory is true.
            conversationMessageRepository.getConversationMessagesFlow(conversationEid)
                .firstOrNull()?.lastOrNull()?.createdDate?.toLocalDateTime()
        } else {
            null
        }

        val olderThanParam = lastMessageDateForPagination?.toZonedIsoString()
        val conversationMessages = chatService
            .getConversationMessages(networkEid, conversationEid, LIMIT, olderThanParam)
            .embedded
            .messages
            .map { it.toModel() }

        // The branch follows the cursor, not loadMoreHistory, so a load-more request with an empty
        // store replaces the stored messages rather than appending to them.
        if (lastMessageDateForPagination == null) {
            conversationMessageRepository.saveConversationMessages(conversationEid, conversationMessages)
        } else {
            conversationMessageRepository.addConversationMessages(conversationEid, conversationMessages)
        }

        // Example: 25 messages returned gives true, so another page may exist; 24 gives false.
        return conversationMessages.size >= LIMIT
    }

    suspend fun loadSingle(
        networkEid: String,
        conversationEid: String,
        conversationMessageEid: String
    ) {
        // first() suspends until an active user is emitted and throws if the flow completes
        // without one; the user is needed below to decide whether a message counts as unread.
        val user = userRepository.getActiveUserFlow().filterSome().first()

        val message = chatService.getConversationMessage(networkEid, conversationMessageEid).toModel()
        val messageType = message.type
        val announcementType = message.announcementType

        // Every fetched message is stored before any type-specific update; other types, and
        // announcements with no announcementType, are only stored.
        conversationMessageRepository.addConversationMessages(conversationEid, listOf(message))

        if (messageType == MessageModel.Type.PRIVATE) {
            saveConversationLastMessage(conversationEid, message, user)
        } else if (messageType == MessageModel.Type.ANNOUNCEMENT && announcementType != null) {
            saveAnnouncement(conversationEid, message, announcementType)
        }
    }

    private fun saveConversationLastMessage(
        conversationEid: String,
        message: ConversationMessageModel,
        user: UserModel
    ) {
        chatRepository.saveConversationLastMessage(
            conversationEid = conversationEid,
            conversationMessage = message,
            incrementUnread = message.authorEid != user.eid
        )
    }

    private fun saveAnnouncement(
        conversationEid: String,
        message: ConversationMessageModel,
        announcementType: HasAnnouncementTypeModel.Type
    ) {
        // Announcements missing the matching data field change nothing; participant and
        // user-deletion announcements are only kept as messages.
        when (announcementType) {
            HasAnnouncementTypeModel.Type.TITLE_CHANGED -> {
                message.data?.newTitle?.let {
                    chatRepository.updateTitle(conversationEid, it)
                }
            }

            HasAnnouncementTypeModel.Type.ICON_CHANGED -> {
                message.data?.newImageUrl?.let {
                    chatRepository.updateAvatar(conversationEid, it)
                }
            }

            HasAnnouncementTypeModel.Type.PARTICIPANT_JOINED,
            HasAnnouncementTypeModel.Type.PARTICIPANT_LEFT,
            HasAnnouncementTypeModel.Type.USER_DELETED -> return
        }
    }
}
