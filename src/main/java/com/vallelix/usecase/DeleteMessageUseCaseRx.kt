package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixService
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Rx twin of DeleteMessageUseCase: deletes the message on the server, then from the local store.
 */
class DeleteMessageUseCaseRx @Inject constructor(
    private val vallelixService: VallelixService,
    private val dbHandler: IDBHandler
) {

    /**
     * With [localOnly] (the server already deleted it, e.g. a realtime delete event) only the
     * stored copy goes. Tasks are soft-deleted, as TaskRepository does, so the task lists (which
     * follow the Tasks trigger) drop them too; other messages are removed with their children.
     */
    fun execute(networkEid: String, messageEid: String, messageType: MessageModel.Type, localOnly: Boolean): Completable {
        val remote = if (localOnly) Completable.complete() else Completable.create { emitter ->
            vallelixService.deleteMessage(networkEid, messageEid).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) emitter.onComplete() else emitter.tryOnError(HttpException(response))
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    emitter.tryOnError(t)
                }
            })
        }
        return remote.andThen(Completable.fromAction {
            if (messageType == MessageModel.Type.TASK) {
                dbHandler.setMessagesSoftDeleted(listOf(messageEid), true)
            } else {
                dbHandler.removeMessage(messageEid)
            }
        })
    }
}
