/*
 * Sets whether a message accepts comments. The change is exposed as an RxJava Completable, and the
 * locally cached copy is updated before the server answers. execute reads the message through the
 * database handler and writes the new flag with updateMessage. It then enqueues the request, whose
 * callback completes the emitter on success.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Completable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class AllowCommentsForMessageUseCaseRx(
    private val vallelixService: VallelixService,
    private val dbHandler: IDBHandler
) {
    fun execute(networkEid: String, messageEid: String, allowComments: Boolean): Completable {
        return Completable.create { emitter ->
            val message = dbHandler.getMessage(messageEid)

            updateMessage(message, allowComments)

            vallelixService.setMessageCommentable(networkEid, messageEid, allowComments).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (!response.isSuccessful) {
                        // Sending error statuses through onFailure as an HttpException makes them
                        // take the same revert-and-error path as transport failures.
                        onFailure(call, HttpException(response))
                    } else if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // On failure or an error status the cached message is set back to the opposite
                    // value, which undoes the optimistic write made before the request.
                    updateMessage(message, !allowComments)
                    // tryOnError drops the error rather than passing it to the global RxJava error
                    // handler once the subscriber has disposed.
                    emitter.tryOnError(t)
                }
            })
        }
    }

    internal fun updateMessage(response: MessageResponse?, allowComments: Boolean) {
        // This skips the database write when the cached flag already matches the requested value.
        if (allowComments != response?.isCommentable) {
            response?.isCommentable = allowComments
            dbHandler.addMessage(response)
        }
    }
}
