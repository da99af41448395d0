/*
 * Reinstates an event by updating the locally stored copy first, asking the repository to
 * reinstate it remotely, and then either refreshing the event details or putting the local copy
 * back on failure. execute offers this as an RxJava Completable, and executeCo offers it as a Flow
 * that completes without emitting; both take the same steps. updateEventPermissions is the one
 * place that changes the event flag and the permission string, in both directions.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.message.MessageRepository
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

class ReinstateEventUseCaseRx @Inject constructor(
    private val dbHandler: IDBHandler,
    private val repository: MessageRepository,
    private val getEventDetailUseCase: GetEventDetailUseCase
) {

    fun execute(
        networkEid: String,
        messageEid: String
    ) = Completable.create { emitter ->
        val message = dbHandler.getEvent(messageEid)

        // An unknown event completes quietly, and the repository is never called.
        if (message == null) {
            if (!emitter.isDisposed) {
                emitter.onComplete()
            }
            return@create
        }

        // optimistically reinstate the event locally
        updateEventPermissions(message, true)
        dbHandler.addMessage(message)

        // Completion waits for the detail refresh, so a failed refresh still errors the stream
        // even after the remote reinstatement succeeded.
        repository.reinstateEvent(
            networkEid,
            message.eid,
            {
                // refresh event details
                getEventDetailUseCase.getEventDetail(
                    networkEid,
                    messageEid,
                    message.numRecipients,
                    CacheOptions.UPDATE_ONLY,
                    object : GetEventDetailUseCase.Listener {
                        override fun onSuccess(message: MessageResponse) {
                            if (!emitter.isDisposed) {
                                emitter.onComplete()
                            }
                        }

                        override fun onFailure(throwable: Throwable) {
                            // tryOnError drops the error if the subscriber has already disposed,
                            // instead of sending it to RxJava's global error handler.
                            emitter.tryOnError(throwable)
                        }
                    }
                )
            },
            { throwable ->
                // revert changes if reinstatement fails remotely
                updateEventPermissions(message, false)
                dbHandler.addMessage(message)

                emitter.tryOnError(throwable)
            }
        )
    }

    fun executeCo(
        networkEid: String,
        messageEid: String
    ): Flow<Unit> = callbackFlow {
        // A missing event closes the channel without an error, so the Flow completes empty and
        // awaitClose is skipped.
        val message = dbHandler.getEvent(messageEid) ?: run { close(); return@callbackFlow }

        // optimistically reinstate the event locally
        updateEventPermissions(message, true)
        dbHandler.addMessage(message)

        repository.reinstateEvent(
            networkEid,
            message.eid,
            {
                // refresh event details
                getEventDetailUseCase.getEventDetail(
                    networkEid,
                    messageEid,
                    message.numRecipients,
                    CacheOptions.UPDATE_ONLY,
                    object : GetEventDetailUseCase.Listener {
                        override fun onSuccess(message: MessageResponse) {
                            close()
                        }

                        override fun onFailure(throwable: Throwable) {
                            close(throwable)
                        }
                    }
                )
            },
            { throwable ->
                // revert changes if reinstatement fails remotely
                updateEventPermissions(message, false)
                dbHandler.addMessage(message)

                close(throwable)
            }
        )

        // Suspends until one of the callbacks closes the channel; callbackFlow fails if the block
        // returns while the channel is still open.
        awaitClose()
    }

    private fun updateEventPermissions(message: MessageResponse, reinstate: Boolean) {
        // Both !! throw when event or permissions is null, which ends the first call with an error
        // before anything is saved.
        message.event = message.event!!.run {
            MessageResponse.Event(start, end, isAllDay, !reinstate, location, responderCounts)
        }
        message.endUserMetadata.permissions = message.endUserMetadata.permissions!!.run {
            // For example "edit,reinstate" becomes "edit," when reinstating, and reverting that
            // gives "edit,,reinstate".
            if (reinstate) replace("reinstate", "") else "$this,reinstate"
        }
    }
}
