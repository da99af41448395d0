/*
 * Ends a poll on the server and refetches it, then rewrites the stored message only when one with
 * the poll's eid already exists, so no new local entry is created.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class EndPollUseCase @Inject constructor(
    private val dbHandler: IDBHandler,
    private val pollService: PollService
) {

    suspend fun execute(networkEid: String, pollEid: String) {
        pollService.end(networkEid, pollEid)
        val pollResponse = pollService.getPollCo(networkEid, pollEid)
        val message = dbHandler.getMessage(pollResponse.eid)

        if (message != null) {
            dbHandler.addMessage(pollResponse)
        }
    }
}
