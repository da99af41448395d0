package com.vallelix.usecase

import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class UnVotePollUseCase @Inject constructor(private val dbHandler: IDBHandler, private val pollService: PollService) {

    /**
     * Removes the vote from a poll, reloads the poll and updates it in the database if it is stored there.
     * @param networkEid (String):  eid of the network
     * @param pollEid (String):  eid of the poll
     */
    suspend fun execute(networkEid: String, pollEid: String) {
        // Any failure here throws before the reload, leaving the stored poll untouched.
        pollService.unVote(networkEid, pollEid)

        val pollCo = pollService.getPollCo(networkEid, pollEid)

        // Only updates a poll already cached locally; an uncached poll is not inserted.
        dbHandler.getMessage(pollCo.eid)?.let {
            dbHandler.addMessage(pollCo)
        }
    }
}
