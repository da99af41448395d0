/*
 * Casts a poll vote, then refetches the poll message and stores it. If any call throws, the later
 * steps are skipped.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollService
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class VotePollUseCase @Inject constructor(
    private val pollService: PollService,
    private val dbHandler: IDBHandler
) {

    suspend fun execute(networkEid: String, messageEid: String, pollOptionEid: String): PollModel {
        pollService.vote(networkEid, messageEid, pollOptionEid)
        // The message is fetched after voting, so it reflects the vote just cast.
        val message = pollService.getPollCo(networkEid, messageEid)

        // Stored before conversion, so the database keeps the post-vote message.
        dbHandler.addMessage(message)

        return PollModel.fromLegacyMessage(message)
    }
}
