/*
 * Likes or unlikes a message on the server as an RxJava Completable. Before the request, the
 * cached message's reaction count and reacted flag are adjusted. A transport failure reverts that
 * adjustment. onResponse completes for any HTTP status, so only onFailure undoes the cached
 * change.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Completable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikeMessageUseCaseRx(
    private val vallelixService: VallelixService,
    private val dbHandler: IDBHandler
) {
    fun execute(networkEid: String, messageEid: String, isLike: Boolean): Completable {
        return Completable.create { emitter ->
            val message = dbHandler.getMessage(messageEid)

            updateMessage(message, isLike)

            val callback = object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    updateMessage(message, !isLike)
                    emitter.tryOnError(t)
                }
            }

            // One callback serves both endpoints, and isLike picks which request is enqueued.
            if (isLike) {
                vallelixService.likeMessage(networkEid, messageEid).enqueue(callback)
            } else {
                vallelixService.unlikeMessage(networkEid, messageEid).enqueue(callback)
            }
        }
    }

    internal fun updateMessage(response: MessageResponse?, isLike: Boolean) {
        // The adjustment runs only when the reacted flag differs, so a repeated like changes
        // nothing. Example: 4 reactions with hasReacted false become 5 and true, and a failure
        // brings them back to 4.
        if (response?.endUserMetadata != null && isLike != response.endUserMetadata.hasReacted) {
            response.numReactions = if (isLike) response.numReactions + 1 else response.numReactions - 1
            response.endUserMetadata.hasReacted = isLike
            dbHandler.addMessage(response)
        }
    }
}
