/*
 * Finds the pinned message currently shown in any container the given message was sent to.
 * Database reads run on the IO dispatcher. Recipients are checked in order, and each one's pinned
 * messages are scanned for one addressed to that same container.
 */
package com.vallelix.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetCurrentPinnedMessageUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun execute(messageEid: String): MessageResponse? = withContext(ioDispatcher) {
        val message = dbHandler.getMessage(messageEid)
        // A missing message, or one with no recipients, gives null at once.
        val recipients = message.getRecipients() ?: return@withContext null

        for (recipient in recipients) {
            // Null entries are dropped; a pinned message counts only if one of its own recipients
            // is this container.
            val currentPinnedMessage =
                dbHandler.getPinnedMessagesByContainer(recipient.eid).mapNotNull { it }.firstOrNull { item ->
                    item.getRecipients()?.any { it.eid == recipient.eid } == true
                }

            // The first recipient in order with a match decides the result.
            if (currentPinnedMessage != null) {
                return@withContext currentPinnedMessage
            }
        }

        return@withContext null
    }

    /**
     * A single embedded recipient takes precedence over the recipients list; a null message yields
     * null.
     */
    private fun MessageResponse?.getRecipients(): List<MessageResponse.Recipient>? =
        this?.embedded?.recipient?.let { listOf(it) } ?: this?.embedded?.recipients
}
