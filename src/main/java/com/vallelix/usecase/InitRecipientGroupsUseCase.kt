/*
 * Wraps the callback-based RecipientsHelper.loadRecipientGroups as a stream. execute yields an
 * RxJava Observable and executeCo a coroutine Flow; each emits the helper's getAllGroups list for
 * the message type once loading succeeds, or the load error otherwise.
 */
package com.vallelix.usecase

import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.module.data.model.api.response.RecipientGroupResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.util.tryOnNext

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

class InitRecipientGroupsUseCase @Inject constructor(private val recipientsHelper: RecipientsHelper) {

    fun execute(networkEid: String, messageType: MessageModel.Type) =
        Observable
            .create<List<RecipientGroupResponse>> { emitter ->
                recipientsHelper.loadRecipientGroups(networkEid, messageType, {
                    emitter.tryOnNext(recipientsHelper.getAllGroups(messageType))
                }) {
                    emitter.tryOnError(it)
                }
            }

    fun executeCo(networkEid: String, messageType: MessageModel.Type) = callbackFlow {
        recipientsHelper.loadRecipientGroups(
            networkEid,
            messageType,
            {
                trySend(recipientsHelper.getAllGroups(messageType))
                // Closing right after the single send ends the flow; without it, awaitClose would
                // keep the collector suspended.
                close()
            },
            {
                close(it)
            },
        )

        // This keeps the producer alive until a callback closes the channel or the collector
        // cancels.
        awaitClose()
    }
}
