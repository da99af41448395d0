/*
 * Cancels an event optimistically. The cached event is marked cancelled and saved before the
 * server call. On success the event is refreshed through GetEventDetailUseCase; on error it is put
 * back to its uncancelled state. The Completable completes once the refresh succeeds and errors if
 * either the cancel or the refresh fails. An event that is not in the database completes at once,
 * with no server call.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import io.reactivex.rxjava3.core.Completable

class CancelEventUseCaseRx(
    private val dbHandler: IDBHandler,
    private val repository: MessageRepository,
    private val getEventDetailUseCase: GetEventDetailUseCase
) {

    fun execute(networkEid: String, messageEid: String): Completable =
        Completable.create { completable ->
            val event = dbHandler.getEvent(messageEid)
            if (event != null) {
                // Saved before the request, so database readers see the cancellation before the
                // server answers; the onError branch undoes both steps.
                updateMessagePermissions(event, isCancelled = true)
                dbHandler.addMessage(event)
                repository.cancelEvent(
                    networkEid = networkEid,
                    messageEid = event.eid,
                    onSuccess = {
                        getEventDetailUseCase.getEventDetail(
                            networkEid = networkEid,
                            messageEid = messageEid,
                            numRecipients = event.numRecipients,
                            useCache = CacheOptions.UPDATE_ONLY,
                            listener = object : GetEventDetailUseCase.Listener {
                                override fun onSuccess(event: MessageResponse) {
                                    // Guarded because the subscriber may have disposed while the
                                    // requests ran; tryOnError below does the same on the error
                                    // side.
                                    if (!completable.isDisposed) completable.onComplete()
                                }

                                override fun onFailure(t: Throwable) {
                                    completable.tryOnError(t)
                                }
                            }
                        )
                    },
                    onError = {
                        updateMessagePermissions(event, isCancelled = false)
                        dbHandler.addMessage(event)
                        completable.tryOnError(it)
                    }
                )
            } else {
                if (!completable.isDisposed) completable.onComplete()
            }
        }

    private fun updateMessagePermissions(event: MessageResponse, isCancelled: Boolean) {
        // Requires event.event to be non-null. The !! throws inside Completable.create, which
        // turns the exception into an error signal. The Event is rebuilt with only isCanceled
        // changed.
        event.event!!.apply {
            event.event = MessageResponse.Event(
                start = start,
                end = end,
                isAllDay = isAllDay,
                isCanceled = isCancelled,
                location = location,
                responderCounts = responderCounts
            )
        }
        // A plain text swap on the permissions string, e.g. "edit,cancel" becomes "edit,reinstate"
        // and back again. replace changes every occurrence.
        event.endUserMetadata.permissions = if (isCancelled) {
            event.endUserMetadata.permissions.replace("cancel", "reinstate")
        } else {
            event.endUserMetadata.permissions.replace("reinstate", "cancel")
        }
    }
}
