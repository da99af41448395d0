/*
 * Fetches one page of comments on a message from the message service and stores them locally. It
 * reports whether another page may follow.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class GetCommentsUseCase @Inject constructor(
    private val api: MessageService,
    private val dbHandler: IDBHandler,
) {

    suspend fun execute(
        networkEid: String,
        messageEid: String,
        skip: Int,
        count: Int = 10,
    ): Boolean {
        val params = mapOf("parent" to messageEid)
        val messages = api.getMessages(
            eid = networkEid,
            skip = skip,
            limit = count,
            messageFilter = params,
        ).embedded?.messages.orEmpty()

        // The first page is saved under the message id through saveComments; later pages are
        // appended with addMessages.
        if (skip == 0) {
            dbHandler.saveComments(messages, messageEid)
        } else {
            dbHandler.addMessages(messages)
        }

        // True only when the page came back full, for example 10 of 10.
        return messages.size == count
    }
}
