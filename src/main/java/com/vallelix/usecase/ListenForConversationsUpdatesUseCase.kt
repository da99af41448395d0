/*
 * Turns notification bus messages on a per-account channel into conversation events for the active
 * network, and handles each one. connect and disconnect subscribe and unsubscribe the account's
 * cached channel consumer. execute reads that same consumer's flow three times, once per event
 * type, and merges the results on the IO dispatcher. Created events fetch either the conversation
 * or the new message, left events remove the conversation from the chat repository, and deleted
 * events are only logged.
 */
package com.vallelix.usecase

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.websocket.ConversationsPayload
import com.vallelix.service.NotificationBusCo
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.conversations.LoadConversationMessagesUseCase
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class ListenForConversationsUpdatesUseCase @Inject constructor(
    private val notificationBus: NotificationBusCo,
    private val gson: Gson,
    private val sharedStorageUtils: SharedStorageUtils,
    private val networkRepository: NetworkRepositoryCo,
    private val loadConversationMessagesUseCase: LoadConversationMessagesUseCase,
    private val loadChatDetailsUseCase: LoadChatDetailsUseCase,
    private val chatRepository: ChatRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Keyed by account id, so that subscribe, unsubscribe and getNotificationFlow all receive the
     * same consumer instance for an account.
     */
    private val consumerMap = ConcurrentHashMap<String, NotificationBusCo.ChannelConsumer>()

    companion object {
        private val TAG = ListenForConversationsUpdatesUseCase::class.java.simpleName
    }

    /**
     * Does nothing when no account id is stored; otherwise the consumer subscribed here is the one
     * whose flow execute reads.
     */
    fun connect() {
        sharedStorageUtils.accountId?.let {
            notificationBus.subscribe(getConsumerForAccountId(it))
        }
    }

    fun disconnect() {
        sharedStorageUtils.accountId?.let {
            notificationBus.unsubscribe(getConsumerForAccountId(it))
        }
    }

    /**
     * When isActive is false, created events are still consumed but are neither logged nor
     * fetched. A stored account id is required whenever a network is active.
     */
    fun execute(isActive: Boolean = true): Flow<ConversationsPayload> {
        networkRepository.activeNetwork?.eid?.let { networkEid ->
            val accountId = sharedStorageUtils.accountId!!

            return merge(
                getConversationUpdatesFlow(accountId, networkEid, ConversationsPayload.Event.CREATED).onEach { event ->
                    if (!isActive) return@onEach
                    // Logged only for active listeners, after the early return above.
                    logEvent(accountId, event)
                    fetchMessageAndConversation(networkEid, event.messageEid, event.conversationEid)
                },
                getConversationUpdatesFlow(accountId, networkEid, ConversationsPayload.Event.DELETED).onEach { event ->
                    logEvent(accountId, event)
                },
                getConversationUpdatesFlow(accountId, networkEid, ConversationsPayload.Event.LEFT).onEach { event ->
                    logEvent(accountId, event)
                    // Conversations the user left are removed locally, using only the conversation
                    // eid from the payload.
                    chatRepository.removeConversation(event.conversationEid)
                }
            ).flowOn(ioDispatcher)
        }
        // Reached when there is no active network or it has no eid; the returned flow completes
        // without emitting.
        return emptyFlow()
    }

    private fun getConversationUpdatesFlow(
        accountId: String,
        networkEid: String,
        event: ConversationsPayload.Event
    ): Flow<ConversationsPayload> {
        // The second element of each bus item is parsed as JSON. The filter then drops payloads
        // for other event types or other networks, so each of the three callers sees only its own
        // event.
        return notificationBus.getNotificationFlow(getConsumerForAccountId(accountId))
            .map { gson.fromJson(it.second.toString(), ConversationsPayload::class.java) }
            .filter { it.event == event && it.networkEid == networkEid }
            // Keep listening after any error
            .retry { cause ->
                Logger.debug(TAG, "Error listening for updates: messages:$accountId, event=$event")
                // Returning true below restarts the upstream after any error, parse failures
                // included, so the branch never ends on failure.
                Logger.reportWarning(message = "Error listening for updates: messages:$accountId", throwable = cause)
                true
            }
    }

    private fun getConsumerForAccountId(accountId: String): NotificationBusCo.ChannelConsumer {
        // The channel name is "messages:" followed by the account id. The first call for an
        // account stores the new consumer, and later calls reuse it.
        return consumerMap[accountId] ?: NotificationBusCo.ChannelConsumer("messages:$accountId").also {
            consumerMap[accountId] = it
        }
    }

    @VisibleForTesting
    internal fun logEvent(accountId: String, event: ConversationsPayload) {
        Logger.debug(TAG, "Received emitter event for channel=messages:$accountId, type=${event.event}, messageEid=${event.messageEid}, conversationEid=${event.conversationEid}")
    }

    // Unknown conversations are loaded in full, known ones only get the new message
    @VisibleForTesting
    internal suspend fun fetchMessageAndConversation(networkEid: String, messageEid: String, conversationEid: String) {
        // Only the first emitted value is read, so this is a one-off lookup rather than an ongoing
        // observation.
        val chat = chatRepository.getChatByEidFlow(conversationEid).firstOrNull()?.toNullable()
        if (chat == null) {
            // The first loaded value is discarded; the call is made for its loading work.
            loadChatDetailsUseCase.execute(networkEid, conversationEid).firstOrNull()
        } else {
            loadConversationMessagesUseCase.loadSingle(networkEid, conversationEid, messageEid)
        }
    }
}
