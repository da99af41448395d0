/*
 * Changes the current user's RSVP to an event optimistically. The cached event's responder counts,
 * audience and own RSVP are edited and saved, then the status is sent to the server. If the server
 * call fails, the copy read before the edit is written back. A missing event completes without a
 * request.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.HasEventModel
import com.vallelix.module.data.model.domain.toMessageRsvpStatus
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.storage.repository.user.UserRepository
import io.reactivex.rxjava3.core.Completable

class ChangeEventResponseUseCaseRx(
    private val dbHandler: IDBHandler,
    private val messageRepository: MessageRepository,
    private val userRepository: UserRepository
) {

    fun execute(
        networkEid: String,
        messageEid: String,
        response: HasEventModel.EventResponse
    ): Completable = Completable.create { completable ->
        val originalMessage = dbHandler.getEvent(messageEid)
        // Read a second time so one object can be edited in place while this one is kept for
        // rollback.
        val oldOriginalMessage = dbHandler.getEvent(messageEid)
        if (originalMessage != null && oldOriginalMessage != null) {
            val rsvpStatus = response.toMessageRsvpStatus()
            dbHandler.addMessage(
                updateAttendingList(
                    originalMessage,
                    rsvpStatus,
                    userRepository.getCurrentUser()!!
                )
            )
            messageRepository.updateRsvpStatus(
                MessageRepository.MessageRsvpStatusParams(
                    networkEid = networkEid,
                    messageID = messageEid,
                    rsvp = rsvpStatus
                ),
                onSuccess = {
                    if (!completable.isDisposed) completable.onComplete()
                },
                onError = {
                    dbHandler.addMessage(oldOriginalMessage)
                    completable.tryOnError(it)
                }
            )
        } else {
            if (!completable.isDisposed) completable.onComplete()
        }
    }

    private fun updateAttendingList(
        message: MessageResponse,
        newStatus: MessageResponse.RsvpStatus,
        currentUser: UserResponse
    ): MessageResponse {
        val oldStatus = message.endUserMetadata.rsvp
        val responderCounts = message.event!!.responderCounts
        // Moves one count from the old status to the new, e.g. old 5 and new 2 become 4 and 3. If
        // both statuses are the same, the count ends unchanged. getValue throws if either status
        // has no entry.
        responderCounts[newStatus] = responderCounts.getValue(newStatus) + 1
        responderCounts[oldStatus] = responderCounts.getValue(oldStatus) - 1

        updateAudienceOnRsvpStatus(
            message.embedded!!.audience, newStatus, currentUser
        )
        message.endUserMetadata.apply {
            rsvp = newStatus
        }

        return message
    }

    /**
     * Keeps the audience ordered by RSVP sortValue, with entries that have no status last, and
     * keeps its size fixed. The current user is inserted before the first entry whose status is
     * null or sorts at or after newStatus, and their old entry, matched by eid, is removed.
     */
    private fun updateAudienceOnRsvpStatus(
        audience: MutableList<UserResponse>,
        newStatus: MessageResponse.RsvpStatus,
        currentUser: UserResponse
    ) {
        var isAdded = false
        val initialSize = audience.size
        val iterator = audience.listIterator()
        val newUser = currentUser.copy(meta = UserResponse.Meta(newStatus))
        while (iterator.hasNext()) {
            // Reads the element that next() will return. After iterator.add the index shifts by
            // one, so next() still returns this same user.
            val user: UserResponse = audience[iterator.nextIndex()]
            val userStatus: MessageResponse.RsvpStatus? = user.meta?.rsvp
            val shouldBeBeforeThisUser = userStatus == null || newStatus.sortValue <= userStatus.sortValue
            if (!isAdded && shouldBeBeforeThisUser) {
                iterator.add(newUser)
                isAdded = true
            }
            iterator.next()
            if (user.eid == newUser.eid) {
                iterator.remove()
            }
        }

        // Example: [A, me, B] with the new status sorting before A becomes [me', A, me, B], and
        // removing me restores size 3. If me was absent, the size grows and the last entry goes.
        // If me was removed but no slot was found, me' is appended.
        if (audience.size != initialSize) { // something was added or removed
            if (isAdded) {
                audience.removeAt(
                    audience.size - 1
                ) // drop the last entry to keep the list at its original size
            } else {
                audience.add(newUser)
            }
        }
    }
}
