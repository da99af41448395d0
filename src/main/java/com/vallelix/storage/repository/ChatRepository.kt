/*
 * Keeps an in-memory set of conversations keyed by eid and publishes it as flows. Each mutating
 * method except clearSilently changes chatsMap and then emits Unit on updateTriggerFlow, and the
 * flows re-read the map on every signal. A second map links another user's eid to a pending local
 * chat. Calling upgradeLocalChat stores the real chat eid and signals upgradeTriggerFlow, which
 * getChatUpgradesByEidFlow reads.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.extensions.emptyToNull
import com.vallelix.extensions.toZonedDateTime
import com.vallelix.module.data.model.domain.ConversationMessageModel
import com.vallelix.module.data.model.domain.ConversationModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatRepository @Inject constructor() {

    private val chatsMap = ConcurrentHashMap<String, ConversationModel>()
    private val localChatsMap = ConcurrentHashMap<String, String>()

    /**
     * The initial emission plus replay 1 gives a new collector the current map at once, and the
     * extra buffer lets the non-suspending tryEmit calls queue signals while collectors lag.
     */
    private val updateTriggerFlow = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 64).also { it.tryEmit(Unit) }
    /**
     * There is no initial emission, so upgrade collectors see nothing until the first
     * upgradeLocalChat call; replay 1 hands the last signal to later collectors.
     */
    private val upgradeTriggerFlow = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 64)

    /**
     * Each signal yields a fresh list sorted newest lastUpdated first, and an equal list is not
     * emitted again.
     */
    fun getConversationsFlow(): Flow<List<ConversationModel>> {
        return updateTriggerFlow
            .asSharedFlow()
            .map { chatsMap.values.sortedByDescending { it.lastUpdated } }
            .distinctUntilChanged()
    }

    fun getChatByEidFlow(eid: String): Flow<Optional<ConversationModel>> {
        return updateTriggerFlow
            .asSharedFlow()
            .map { chatsMap[eid].toOptional() }
            .distinctUntilChanged()
    }

    fun getChatUpgradesByEidFlow(otherUserEid: String): Flow<ChatUpgrade> {
        return upgradeTriggerFlow
            .asSharedFlow()
            .mapNotNull {
                // Signals are shared across all users, so a signal meant for another user finds no
                // entry here and mapNotNull drops it.
                localChatsMap[otherUserEid]
                    ?.emptyToNull()
                    ?.let { newChat -> ChatUpgrade(otherUserEid, newChat) }
            }
            // An upgrade is delivered once, then the local entry is dropped
            .onEach { localChatsMap.remove(otherUserEid) }
            .distinctUntilChanged()
    }

    fun saveConversations(chatList: List<ConversationModel>) {
        // Clearing first makes this a full replacement, so chats missing from chatList disappear;
        // addConversations merges instead.
        chatsMap.clear()
        // If two items share an eid, associateBy keeps the later one.
        chatList.associateBy { it.eid }.also { chatsMap.putAll(it) }
        updateTriggerFlow.tryEmit(Unit)
    }

    fun saveConversationLastMessage(
        conversationEid: String,
        conversationMessage: ConversationMessageModel,
        incrementUnread: Boolean
    ) {
        // Messages for unknown conversations are ignored and nothing is emitted.
        val existingConversation = chatsMap[conversationEid] ?: return
        // For example, 3 unread with incrementUnread true becomes 4; with false it stays 3.
        val updatedConversation = existingConversation.copy(
            lastUpdated = conversationMessage.createdDate.toZonedDateTime(),
            numUnreadMessages = if (incrementUnread) existingConversation.numUnreadMessages + 1 else existingConversation.numUnreadMessages,
            lastMessage = conversationMessage
        )
        chatsMap[conversationEid] = updatedConversation
        updateTriggerFlow.tryEmit(Unit)
    }

    fun addConversations(chatList: List<ConversationModel>) {
        chatList.associateBy { it.eid }.also { chatsMap.putAll(it) }
        updateTriggerFlow.tryEmit(Unit)
    }

    fun saveChat(chat: ConversationModel) {
        chatsMap[chat.eid] = chat
        updateTriggerFlow.tryEmit(Unit)
    }

    // An empty value marks a local chat that has no real chat eid yet
    fun saveLocalChat(otherUserEid: String) {
        localChatsMap[otherUserEid] = ""
    }

    fun upgradeLocalChat(otherUserEid: String, realChatEid: String) {
        // This overwrites the empty placeholder, and it also works when saveLocalChat was never
        // called.
        localChatsMap[otherUserEid] = realChatEid
        upgradeTriggerFlow.tryEmit(Unit)
    }

    fun updateTitle(chatEid: String, name: String?) {
        val chat = chatsMap[chatEid] ?: return
        // Only Group details carry a title, so other chats are left unchanged and no signal is
        // sent.
        val chatDetails = chat.details as? ConversationModel.ConversationDetail.Group ?: return
        val updatedChatDetails = chatDetails.copy(title = name)

        chatsMap[chatEid] = chat.copy(details = updatedChatDetails)
        updateTriggerFlow.tryEmit(Unit)
    }

    fun updateAvatar(chatEid: String, avatarUrl: String) {
        val chat = chatsMap[chatEid] ?: return
        val chatDetails = chat.details as? ConversationModel.ConversationDetail.Group ?: return
        val updatedChatDetails = chatDetails.copy(iconThumbnailUrl = avatarUrl)

        chatsMap[chatEid] = chat.copy(details = updatedChatDetails)
        updateTriggerFlow.tryEmit(Unit)
    }

    fun removeConversation(conversationEid: String) {
        chatsMap.remove(conversationEid)
        updateTriggerFlow.tryEmit(Unit)
    }

    fun markAsRead(conversationEid: String) {
        val conversation = chatsMap[conversationEid] ?: return
        chatsMap[conversationEid] = conversation.copy(numUnreadMessages = 0)
        updateTriggerFlow.tryEmit(Unit)
    }

    /**
     * No signal is emitted, so collectors keep showing the last list until the next mutation.
     */
    fun clearSilently() {
        chatsMap.clear()
        localChatsMap.clear()
    }

    data class ChatUpgrade(
        val otherUserEid: String,
        val realChatEid: String
    )
}
