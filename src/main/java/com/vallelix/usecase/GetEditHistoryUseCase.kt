/*
 * Loads the edit history of a message from the message service on the IO dispatcher. Each returned
 * legacy message is converted to a domain model according to its type. Messages of other types are
 * dropped, as are any conversions that produce null.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.module.data.model.domain.UpdateModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetEditHistoryUseCase @Inject constructor(
    private val api: MessageService,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun execute(networkEid: String, messageEid: String): List<MessageModel> =
        withContext(ioDispatcher) {
            // A response with no embedded part or no messages yields an empty list.
            api.getMessageHistory(networkEid, messageEid)
                .embedded
                ?.messages
                .orEmpty()
                .mapNotNull { legacyMsg -> legacyMsg.fromLegacy() }
        }

    /**
     * Matching on messageType is exact, and any other value maps to null, so mapNotNull skips it.
     */
    private fun MessageResponse.fromLegacy(): MessageModel? = when (messageType) {
        "comment" -> CommentModel.fromLegacyMessage(this)
        "poll" -> PollModel.fromLegacyMessage(this)
        "update" -> UpdateModel.fromLegacyMessage(this)
        else -> null
    }
}
