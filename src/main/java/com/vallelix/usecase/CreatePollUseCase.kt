/*
 * Creates a poll on the server and stores the result locally. The inherited pollRequestSingle
 * builds the request from the compose input, the server returns the new poll's eid, and the poll
 * is fetched again and added through the database handler with its container ids.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollRequest
import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.poll.AnswersRepository
import com.vallelix.storage.repository.poll.ComposePollRepository
import javax.inject.Inject

class CreatePollUseCase @Inject constructor(
    private val pollService: PollService,
    pollRepository: ComposePollRepository,
    private val dbHandler: IDBHandler,
    private val getMessageContainerIds: GetMessageContainerIdsUseCase,
    featureToggleRepositoryCo: FeatureToggleRepositoryCo,
    pollAnswersRepository: AnswersRepository,
) : PostPollUseCase(pollRepository, pollAnswersRepository, featureToggleRepositoryCo) {

    suspend fun execute(
        networkId: String,
        pollInput: String,
    ) {
        val pollRequest: PollRequest = pollRequestSingle(pollInput)
        val pollResponse = pollService.createPoll(networkId, pollRequest)
        // Refetching by eid gives the message form that addMessage takes; the container ids are
        // spread into its vararg parameter.
        pollService.getPollCo(networkId, pollResponse.eid).also { messageResponse ->
            dbHandler.addMessage(
                messageResponse,
                *getMessageContainerIds.execute(messageResponse, networkId),
            )
        }
    }
}
