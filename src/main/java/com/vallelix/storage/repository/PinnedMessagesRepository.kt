/*
 * Keeps one container's pinned messages in step with the database. getAllMessagesFlow reads the
 * container's pins again on every global trigger emission and converts them to domain models,
 * dropping any that convert to null. It emits only changed lists, doing the work on the IO
 * dispatcher. savePinnedMessages saves the new pin list together with every previously stored pin
 * that is missing from it, and each of those old pins is passed through clearPin first.
 */
package com.vallelix.storage.repository

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.fromLegacy
import com.vallelix.storage.IDBHandler
import com.vallelix.usecase.clearPin
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class PinnedMessagesRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The trigger index is Global, not per container, so this reads again whenever the global
     * index emits, whatever changed.
     */
    fun getAllMessagesFlow(containerEid: String): Flow<List<MessageModel>> {
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Global)
            .map { dbHandler.getPinnedMessagesByContainer(containerEid).mapNotNull { it.fromLegacy() } }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    suspend fun savePinnedMessages(
        containerEid: String,
        messages: List<MessageResponse>,
    ) {
        withContext(ioDispatcher) {
            // Only eids are compared here. Because this is a list, each contains check scans all
            // the new messages.
            val currentPinnedUnregistered = messages.map { it.eid }
            // Suppose the stored pins are A and B and the new list is B and C. Then only A is kept
            // here, after being passed through clearPin.
            val clearedMessages = dbHandler.getPinnedMessagesByContainer(containerEid)
                .asSequence()
                .filterNot { currentPinnedUnregistered.contains(it.eid) }
                .map { it.clearPin() }
                .toList()

            // Continuing that example, one save receives the cleared A followed by B and C for
            // this container.
            dbHandler.savePinnedMessages(clearedMessages + messages, containerEid)
        }
    }
}
