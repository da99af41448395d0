/*
 * Cancels an event as a Flow that emits nothing and reports its outcome only by completing or
 * failing. The stored event is changed first: it is marked canceled, its cancel permission is
 * swapped for reinstate, and it is saved before the server call. On success the event detail is
 * refreshed before the flow completes. On failure the local change is undone, saved again, and the
 * flow fails with the error.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

class CancelEventUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val repository: MessageRepository,
    private val getEventDetailUseCase: GetEventDetailUseCase,
) {

    fun execute(networkEid: String, messageEid: String): Flow<Unit> = callbackFlow {
        // With no stored event for messageEid, the flow completes at once and the server is never
        // called.
        val event = dbHandler.getEvent(messageEid) ?: run {
            close()
            return@callbackFlow
        }
        updateEventPermissions(event, cancelled = true)
        dbHandler.addMessage(event)

        repository.cancelEvent(
            networkEid = networkEid,
            messageEid = event.eid,
            listener = MessageRepository.EventCancelListener {
                // The flow ends only when this UPDATE_ONLY refresh reports back, so a failed
                // refresh fails the flow even though the cancel itself succeeded.
                getEventDetailUseCase.getEventDetail(
                    networkEid,
                    messageEid,
                    event.numRecipients,
                    CacheOptions.UPDATE_ONLY,
                    object : GetEventDetailUseCase.Listener {
                        override fun onSuccess(message: MessageResponse) {
                            close()
                        }

                        override fun onFailure(error: Throwable) {
                            close(error)
                        }
                    }
                )
            },
            errorListener = {
                updateEventPermissions(event, cancelled = false)
                dbHandler.addMessage(event)
                close(it)
            }
        )

        // callbackFlow needs this suspension, since returning while the channel is still open
        // raises an error; one of the callbacks ends it by closing.
        awaitClose()
    }

    /**
     * The event is rebuilt with only isCanceled changed, and every occurrence of the permission
     * word is rewritten: for example "edit,cancel" becomes "edit,reinstate" when cancelled is
     * true, and changes back when false. A null event or null permissions throws.
     */
    private fun updateEventPermissions(response: MessageResponse, cancelled: Boolean) {
        val originalEvent = response.event!!
        response.event = with(originalEvent) {
            MessageResponse.Event(
                start = start,
                end = end,
                isAllDay = isAllDay,
                isCanceled = cancelled,
                location = location,
                responderCounts = responderCounts
            )
        }
        response.endUserMetadata.permissions = response.endUserMetadata.permissions!!.let {
            if (cancelled) {
                it.replace("cancel", "reinstate")
            } else {
                it.replace("reinstate", "cancel")
            }
        }
    }
}
