/*
 * Marks a stored message as read on the server and then locally, once as an RxJava Completable and
 * once as a coroutine Flow. Both read the message once from the repository and go on only if it is
 * readable and unread. They then call the news endpoint or the general message endpoint, chosen by
 * type, and set the local read flag.
 */
package com.vallelix.usecase

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.api.webservice.MessageService
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.ReadableModel
import com.vallelix.storage.repository.MessageRepository
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.take
import javax.inject.Inject
import retrofit2.Response

class MarkMessageReadUseCaseRx @Inject constructor(
    private val api: MessageService,
    private val messageRepository: MessageRepository,
) {
    /**
     * The filter turns the single message into a Maybe that completes empty when it is already
     * read or not readable, so the local flag is still set then; a failed server call skips
     * doOnComplete.
     */
    fun execute(networkEid: String, messageEid: String, messageType: MessageModel.Type): Completable =
        messageRepository.observeByEid(messageEid)
            .filterSome()
            .firstOrError()
            .filter { it is ReadableModel && !it.isRead }
            .flatMapCompletable {
                // NEWS goes to the news endpoint; every other type goes to the general message
                // endpoint.
                when (messageType) {
                    MessageModel.Type.NEWS -> api.markNewsItemRead(networkEid, messageEid)
                    else -> api.markMessageRead(networkEid, messageEid)
                }
            }
            .doOnComplete { messageRepository.markMessageRead(messageEid, true) }

    // The local message is marked read once the flow completes, whatever the outcome of the call
    fun executeCo(networkEid: String, messageEid: String, messageType: MessageModel.Type) =
        messageRepository
            .getMessageByEidFlow(messageEid)
            .filterSome()
            .take(1)
            .filter { (it as? ReadableModel)?.isRead == false }
            .map {
                // The result of the chosen call becomes the flow's single value, and nothing is
                // emitted when the filter dropped the message.
                when (messageType) {
                    MessageModel.Type.NEWS -> api.markNewsItemReadCo(networkEid, messageEid)
                    else -> api.markMessageReadCo(networkEid, messageEid)
                }
            }
            .onCompletion { messageRepository.markMessageRead(messageEid, true) }
            .toTypedFlow<Response<Unit>>()
}
