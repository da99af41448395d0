/*
 * Fetches one page of replies to a comment under a message from the message service and stores
 * them locally. It reports whether another page may follow.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class GetCommentRepliesUseCase @Inject constructor(
    private val api: MessageService,
    private val dbHandler: IDBHandler,
) {

    suspend fun execute(
        networkEid: String,
        messageEid: String,
        commentEid: String,
        skip: Int,
        count: Int = 10,
    ): Boolean {
        val params = mutableMapOf("parent" to messageEid, "parentCommentEID" to commentEid)
        val messages = api.getMessages(
            eid = networkEid,
            skip = skip,
            limit = count,
            messageFilter = params,
        ).embedded?.messages.orEmpty()

        // The first page (skip 0) goes through saveComments keyed by the comment id; later pages
        // are appended with addMessages.
        if (skip == 0) {
            dbHandler.saveComments(messages, commentEid)
        } else {
            dbHandler.addMessages(messages)
        }

        // A full page, such as 10 replies for count 10, means more may exist; a short or empty
        // page ends paging.
        return messages.size == count
    }
}
