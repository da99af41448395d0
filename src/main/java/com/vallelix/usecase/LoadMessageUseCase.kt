/*
 * Fetches one message from the network and stores it through the database handler. Polls come from
 * the poll service. Every other type comes from the message service, with an embed spec chosen by
 * the message type. Two variants exist: an Rx Completable and a suspend function, and both use the
 * same branching.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.api.webservice.PollService
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.message.MessageDetailEmbedProvider
import com.vallelix.storage.repository.message.MessageRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class LoadMessageUseCase @Inject constructor(

    private val dbHandler: IDBHandler,

    private val pollService: PollService,

    private val messageEmbedProvider: MessageDetailEmbedProvider,

    private val messageService: MessageService,
) {
    fun execute(networkEid: String, messageEid: String, messageType: MessageModel.Type): Completable {
        val poll: Single<MessageResponse> = when (messageType) {
            MessageModel.Type.POLL -> pollService.getPoll(networkEid, messageEid)
            else -> {
                // Events and news get their own embed flags, and every other non-poll type falls
                // back to the full-message flag.
                val flag = when (messageType) {
                    MessageModel.Type.EVENT -> MessageRepository.MessageEmbedFlag.EVENT
                    MessageModel.Type.NEWS -> MessageRepository.MessageEmbedFlag.NEWS
                    else -> MessageRepository.MessageEmbedFlag.FULL_MESSAGE
                }
                // The provider result is asserted non-null, so a null embed throws before the
                // request; the RSVP limit passed is always 0.
                val embed = messageEmbedProvider.getEmbed(0, flag)!!
                messageService.getMessage(networkEid, messageEid, embed)
            }
        }

        // The store runs only after the fetch succeeds, and fromCallable delays addMessage until
        // then. If the fetch fails, the Completable errors and nothing is written. The embed above
        // is resolved when execute is called, not when the result is subscribed.
        return poll.flatMapCompletable { Completable.fromCallable { dbHandler.addMessage(it) } }
    }

    /**
     * Coroutine form of execute with the same type-to-source mapping, returning once the message
     * has been stored.
     */
    @Suppress("UNUSED")
    suspend fun executeCo(
        networkEid: String,
        messageEid: String,
        messageType: MessageModel.Type,
    ) {
        val result =
            when (messageType) {
                MessageModel.Type.POLL -> pollService.getPollCo(networkEid, messageEid)
                else -> {
                    val flag =
                        when (messageType) {
                            MessageModel.Type.EVENT -> MessageRepository.MessageEmbedFlag.EVENT
                            MessageModel.Type.NEWS -> MessageRepository.MessageEmbedFlag.NEWS
                            else -> MessageRepository.MessageEmbedFlag.FULL_MESSAGE
                        }
                    // As in execute, a null embed from the provider throws before any request is
                    // made.
                    val embed = messageEmbedProvider.getEmbed(0, flag)!!
                    messageService.getMessageCo(networkEid, messageEid, embed)
                }
            }
        // This method does not switch dispatchers, so addMessage runs in the caller's coroutine
        // context.
        dbHandler.addMessage(result)
    }
}
