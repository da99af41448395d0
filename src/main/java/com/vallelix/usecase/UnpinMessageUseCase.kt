package com.vallelix.usecase

import com.vallelix.api.webservice.TimelineService
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.request.PinRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class UnpinMessageUseCase @Inject constructor(
    internal val timelineService: TimelineService,
    internal val dbHandler: IDBHandler,
    private val userRepository: UserRepository
) {

    /**
     * Unpins a message for the active user, rolling back the local change if the request fails.
     * @param messageEid (String):  eid of the message
     * @param networkEid (String): eid of the network
     */
    fun executeCo(messageEid: String, networkEid: String): Flow<Unit> =
        userRepository.getActiveUserFlow()
            .filterSome()
            .take(1)
            .map {
                // Only the first present active user is used; take(1) ends the flow after one
                // unpin.
                val pinRequestBody = PinRequest(messageEid, it.eid)

                val currentDbMessage = dbHandler.getMessage(messageEid)

                // Captured before the local clear so a failed request can restore the prior pin
                // state.
                val rollbackPinned = currentDbMessage?.pinned
                val rollbackPinner = currentDbMessage?.embedded?.pinner

                try {
                    // Database is updated first so the unpin shows at once; a missing message
                    // throws here and the request is never sent.
                    updatePinMessageToDatabase(messageEid)

                    timelineService.unpinMessageCo(networkEid, pinRequestBody)
                } catch (e: Throwable) {
                    // Restores pinned and pinner, then rethrows so collectors still see the
                    // failure.
                    rollbackMessage(messageEid, rollbackPinned, rollbackPinner)
                    throw e
                }
                Unit
            }

    /**
     * Clears the pin and updates the message in the database.
     * Throws exception if message is not found in database.
     * @param messageEid (String):  eid of the message
     */
    internal fun updatePinMessageToDatabase(messageEid: String) {
        // A message whose clearPin returns null is left unwritten but does not throw.
        dbHandler.getMessage(messageEid)?.let { messageResponse ->
            messageResponse.clearPin()?.let { updatedMessage ->
                dbHandler.addMessage(updatedMessage)
            }
        } ?: throw Exception("Message should not be null")
    }

    /**
     * Rollback the message pinned and embedded pinner to database
     * @param messageEid (String):  eid of the message
     * @param rollbackPinned pinned state to restore
     * @param rollbackPinner pinner to restore
     */
    internal fun rollbackMessage(
        messageEid: String,
        rollbackPinned: MessageResponse.Pinned?,
        rollbackPinner: UserResponse?,
    ) {
        // If the message has vanished, addMessage still receives null; pinned is restored even
        // when embedded is null.
        dbHandler.getMessage(messageEid).let { messageResponse ->
            messageResponse?.pinned = rollbackPinned
            messageResponse?.embedded?.pinner = rollbackPinner

            dbHandler.addMessage(messageResponse)
        }
    }
}
