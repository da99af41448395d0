/*
 * Loads one page of news messages of a given status from the server, stores them in the local
 * database and reports whether a full page came back. A caller can keep raising the offset while
 * the result is true.
 */
package com.vallelix.usecase.news

import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.toMessageStatus
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class FetchAndStoreNewsUseCase @Inject constructor(
    private val messageService: MessageService,
    private val dbHandler: IDBHandler
) {
    suspend fun execute(networkEid: String, offset: Int, status: HasStatusModel.Status, dateBefore: String?): Boolean {
        // A status with no message-status mapping is sent as an empty status query.
        val statusString = toMessageStatus(status)?.value ?: ""
        val queries = mutableMapOf("type" to "news",
                                   "status" to statusString)

        if (dateBefore != null) {
            // The query is sent only when a cutoff is given.
            queries["date_before"] = dateBefore
        }

        val newsMessages = messageService.getMessages(networkEid,
            offset,
            PAGE_LIMIT,
            queries).messages

        dbHandler.addMessages(newsMessages)

        // Example: ten messages return true, so another page may exist. Seven return false.
        return newsMessages.size >= PAGE_LIMIT
    }

    companion object {
        private const val PAGE_LIMIT = 10
    }
}
