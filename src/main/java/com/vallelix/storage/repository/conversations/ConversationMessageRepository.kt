/*
 * Holds conversation messages in memory, keyed by conversation eid, and publishes them as flows.
 * Saving replaces a conversation's messages, and adding merges new ones in; both then emit on one
 * shared trigger flow. Each collector re-reads the map on every trigger, so a write to any
 * conversation wakes all collectors. Lists that have not changed are filtered out before they are
 * emitted.
 */
package com.vallelix.storage.repository.conversations

import com.vallelix.module.data.model.domain.ConversationMessageModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConversationMessageRepository @Inject constructor() {
    /**
     * Each set removes duplicates by eid through the wrapper's equality. The concurrent key sets
     * let writers add messages while a collector iterates.
     */
    private val conversationMessagesMap = ConcurrentHashMap<String, MutableSet<MessageComparableByEid>>()

    /**
     * Replaying the initial Unit makes every new collector emit the current snapshot at once,
     * instead of waiting for the next write.
     */
    private val updateTriggerFlow = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 64,
    ).apply { tryEmit(Unit) }

    fun getConversationMessagesFlow(conversationEid: String): Flow<List<ConversationMessageModel>> =
        updateTriggerFlow
            .asSharedFlow()
            .map {
                // A conversation eid with nothing stored yields an empty list rather than no
                // emission.
                conversationMessagesMap[conversationEid]
                    ?.map { it.message }
                    ?.distinctBy { it.eid }
                    ?.sortedByDescending { it.createdDate }
                    .orEmpty()
            }.distinctUntilChanged()

    fun saveConversationMessages(
        conversationEid: String,
        conversationMessages: List<ConversationMessageModel>,
    ) {
        val comparableMessages = conversationMessages.map { MessageComparableByEid(it) }

        conversationMessagesMap[conversationEid]?.clear()

        conversationMessagesMap[conversationEid] = concurrentSetOf(comparableMessages)

        updateTriggerFlow.tryEmit(Unit)
    }

    fun addConversationMessages(
        conversationEid: String,
        conversationMessages: List<ConversationMessageModel>,
    ) {
        val comparableMessages = conversationMessages.map { MessageComparableByEid(it) }

        val existingMessages = conversationMessagesMap[conversationEid]

        // If a message's eid is already stored, the stored version is kept, because a set does not
        // replace an element equal to one it holds.
        if (existingMessages != null) {
            existingMessages.addAll(comparableMessages)
            existingMessages.sortedByDescending { it.message.createdDate }
        } else {
            conversationMessagesMap[conversationEid] = concurrentSetOf(comparableMessages)
        }

        updateTriggerFlow.tryEmit(Unit)
    }

    private fun concurrentSetOf(messages: List<MessageComparableByEid>): MutableSet<MessageComparableByEid> =
        ConcurrentHashMap.newKeySet<MessageComparableByEid>().apply { addAll(messages) }
}
