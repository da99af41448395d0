/*
 * Changes the current user's RSVP to an event optimistically. The stored event's responder counts,
 * audience list and own RSVP are updated and saved before the server request. If the request
 * fails, a second, untouched read of the event is written back. The Flow emits one Unit on success
 * and then completes, while a missing event completes it without emitting or contacting the
 * server.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.toMessageRsvpStatus
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.storage.repository.user.UserRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

class ChangeEventResponseUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository,
) {

    fun executeCo(networkEid: String, messageEid: String, response: HasEventModel.EventResponse): Flow<Unit> = callbackFlow {
        val event = dbHandler.getEvent(messageEid)
        // Untouched copy, stored again if the update fails
        val eventBackup = dbHandler.getEvent(messageEid)
        if (event == null || eventBackup == null) {
            close()
            return@callbackFlow
        }

        val rsvpStatus = response.toMessageRsvpStatus()

        updateAttendingList(
            response = event,
            status = rsvpStatus,
            currentUser = userRepository.currentUser!!
        )
        dbHandler.addMessage(event)

        messageRepository.updateRsvpStatus(
            MessageRepository.MessageRsvpStatusParams(
                networkEid = networkEid,
                eventEid = messageEid,
                status = rsvpStatus
            ),
            listener = Runnable {
                // trySend is used because this callback cannot suspend; close then ends the
                // collection right after the single value.
                trySend(Unit)
                close()
            },
            errorListener = {
                dbHandler.addMessage(eventBackup)
                close(it)
            }
        )
        awaitClose()
    }

    private fun updateAttendingList(
        response: MessageResponse,
        status: MessageResponse.RsvpStatus,
        currentUser: UserResponse,
    ): MessageResponse {
        // Worked example: counts of status A 3 and status B 1, with old status B and new status A,
        // become A 4 and B 0. An unchanged status adds and removes one, so its count stays the
        // same. getValue throws if either status is missing from the map.
        val oldRsvpStatus = response.endUserMetadata.rsvp!!
        val event = response.event!!
        val responderCounts = event.responderCounts
        responderCounts[status] = responderCounts.getValue(status) + 1
        responderCounts[oldRsvpStatus] = responderCounts.getValue(oldRsvpStatus) - 1
        updateAudienceOnRsvpStatus(response.embedded!!.audience, status, currentUser)
        response.endUserMetadata.rsvp = status
        return response
    }

    private fun updateAudienceOnRsvpStatus(
        list: MutableList<UserResponse>,
        status: MessageResponse.RsvpStatus,
        response: UserResponse,
    ) {
        val originalSize = list.size
        val iterator = list.listIterator()
        val item = response.copy(meta = UserResponse.Meta(status))

        var alreadyAdded = false

        // Insert the user before the first entry without a status or with an equal or higher sort value,
        // and drop the user's previous entry
        while (iterator.hasNext()) {
            val itemOfList = list[iterator.nextIndex()]

            val respectedPrevValue = itemOfList.meta?.rsvp

            if (!alreadyAdded && if (respectedPrevValue == null) {
                    true
                } else {
                    status.sortValue <= respectedPrevValue.sortValue
                }
            ) {
                // ListIterator.add inserts before the entry just read and leaves next() pointing
                // at that entry. That entry is therefore still stepped over and checked for
                // removal.
                iterator.add(item)
                alreadyAdded = true
            }

            iterator.next()

            // Removing right after next() drops the user's old entry wherever it sat.
            if (itemOfList.eid == response.eid) {
                iterator.remove()
            }
        }

        // If the user was inserted but not found, the list grew by one, so its last entry is
        // dropped. If the user was removed but no insertion point was found, the list shrank, so
        // the user is appended. For example, [A sort 0, B sort 2] with the user at sort 1 becomes
        // [A, U, B] and then [A, U]. An empty list stays empty.
        if (list.size != originalSize) {
            // keep the list at its original size
            if (alreadyAdded) {
                list.removeAt(list.size - 1)
            } else {
                list.add(item)
            }
        }
    }
}
