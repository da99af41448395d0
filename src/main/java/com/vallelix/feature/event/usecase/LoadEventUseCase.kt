/*
 * Fetches one event message from the message service and stores it through the database handler,
 * in an RxJava form and a coroutine form. Both build the embed from the audience size and the
 * event flag first, so the two paths request the same detail for a given audience.
 */
package com.vallelix.feature.event.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider
import com.vallelix.storage.repository.message.MessageRepository
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class LoadEventUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val messageEmbedProvider: MessageDetailEmbedProvider,
    private val messageService: MessageService
) {

    fun execute(networkEid: String, messageEid: String, audienceSize: Int): Completable {
        val embed = messageEmbedProvider.getEmbed(audienceSize, MessageRepository.MessageEmbedFlag.EVENT)
        // The write sits inside fromCallable in flatMapCompletable, so it runs only after
        // getMessage emits, and a fetch error ends the Completable before anything is stored.
        return messageService.getMessage(networkEid, messageEid, embed)
                .flatMapCompletable { Completable.fromCallable { dbHandler.addMessage(it) } }
    }

    /**
     * Coroutine variant: returns once the fetched event is stored; a fetch error is thrown and
     * nothing is written.
     */
    suspend fun executeCo(networkEid: String, eid: String, audienceSize: Int) {
        val embed = messageEmbedProvider.getEmbed(audienceSize, MessageRepository.MessageEmbedFlag.EVENT)
        dbHandler.addMessage(messageService.getMessageCo(networkEid, eid, embed))
    }

}
