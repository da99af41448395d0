/*
 * Pins a message optimistically: the local database shows the new pin before the network call, and
 * the earlier pin state is written back if either step throws. executeCo takes one active user and
 * builds the request. It snapshots the pin fields of the target and of the currently pinned
 * message, then calls updatePinMessageToDatabase and then the service. rollbackMessage restores
 * those snapshots on failure.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TimelineService
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.request.PinRequest
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.UserRepository
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class PinMessageUseCase @Inject constructor(private val timelineService: TimelineService,
                        private val dbHandler: IDBHandler,
                        private val userRepository: UserRepository,
                        private val getCurrentPinnedMessageUseCase: GetCurrentPinnedMessageUseCase) {

    fun executeCo(messageEid: String, networkEid: String, chosenDate: LocalDateTime?): Flow<Unit> {
        // take(1) limits the filtered active-user flow to one emission, so each collection runs
        // the pin at most once.
        return userRepository.activeUserFlow.filterSome().take(1).map { activeUser ->
            val expiresParsed = chosenDate?.let { ZonedDateTime.of(it, ZoneId.systemDefault()).format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")) }
            // A null chosenDate leaves the expiry null; otherwise the date is placed in the system
            // default zone and formatted with milliseconds and a zone offset.
            val pinRequest = PinRequest(messageEid, activeUser.eid, expiresParsed)
            // Snapshots are read before any local write, because rollbackMessage needs the values
            // from before updatePinMessageToDatabase changes them.
            val oldMessage = dbHandler.getMessage(messageEid)
            val oldPinned = oldMessage?.pinned
            val oldPinner = oldMessage?.embedded?.pinner
            val currentPinnedMessage = getCurrentPinnedMessageUseCase.execute(messageEid)
            val currentPinned = currentPinnedMessage?.pinned
            val currentPinner = currentPinnedMessage?.embedded?.pinner
            // Update the local state first and restore the previous pin state if the request fails
            try {
                // The database write comes first so the pin shows locally at once; a failure in
                // either call reaches the catch.
                updatePinMessageToDatabase(messageEid, currentPinnedMessage, chosenDate)
                timelineService.pinMessageCo(networkEid, pinRequest)
            }
            catch (error: Throwable) {
                rollbackMessage(messageEid, oldPinned, oldPinner, currentPinnedMessage, currentPinned, currentPinner)
                // Rethrown after the rollback so the collector of the flow still sees the failure.
                throw error
            }
        }
    }

    /**
     * Pins the target for the active profile user with no until when no expiry was chosen, and
     * stores it together with an unpinned copy of the earlier pinned message.
     */
    private fun updatePinMessageToDatabase(messageEid: String,
                                           currentMessage: MessageResponse?,
                                           expires: LocalDateTime?) {
        // Throws if the target is not stored locally; executeCo then rolls back and rethrows.
        val message = dbHandler.getMessage(messageEid) ?:
        throw java.lang.Exception("Message should not be null")
        val zonedDateTimeExpires = expires?.let { ZonedDateTime.of(it, ZoneId.systemDefault()) }
        message.pinned = MessageResponse.Pinned(until = zonedDateTimeExpires)
        message.embedded?.pinner = dbHandler.activeProfileUser


        if (currentMessage == null) {
            dbHandler.addMessage(message)
        } else {
            // clearPin returns a copy, so currentMessage keeps its pin fields for the rollback.
            val oldMessage: MessageResponse = currentMessage.clearPin()
            dbHandler.addMessages(listOf(message, oldMessage))
        }
    }

    /**
     * Writes the snapshotted pin and pinner back to the target and to the earlier pinned message.
     */
    private fun rollbackMessage(messageEid: String,
                                oldPinned: MessageResponse.Pinned?,
                                oldPinner: UserResponse?,
                                currentMessage: MessageResponse?,
                                currentPinned: MessageResponse.Pinned?,
                                currentPinner: UserResponse?) {
        val message = dbHandler.getMessage(messageEid)
        message?.pinned = oldPinned
        message?.embedded?.pinner = oldPinner

        currentMessage?.pinned = currentPinned
        currentMessage?.embedded?.pinner = currentPinner

        if (currentMessage != null) {
            dbHandler.addMessages(listOf(message, currentMessage))
        } else {
            dbHandler.addMessage(message)
        }
    }
}
