/*
 * Applies an edit to an existing poll on the server, then refreshes the local copy. execute builds
 * the request with the inherited pollRequestSingle and sends it through editPoll. It then fetches
 * the poll back with getPollCo and asks GetMessageContainerIdsUseCase which message containers
 * hold it. Finally it writes the fetched poll into the database under all of those ids.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollRequest
import com.vallelix.api.webservice.PollService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.poll.AnswersRepository
import com.vallelix.storage.repository.poll.ComposePollRepository
import javax.inject.Inject

class EditPollUseCase @Inject constructor(
    private val pollService: PollService,
    private val dbHandler: IDBHandler,
    private val getMessageContainerIds: GetMessageContainerIdsUseCase,
    pollRepository: ComposePollRepository,
    pollAnswersRepository: AnswersRepository,
    featureToggleRepositoryCo: FeatureToggleRepositoryCo,
) : PostPollUseCase(pollRepository, pollAnswersRepository, featureToggleRepositoryCo) {

    suspend fun execute(networkEid: String, pollEid: String) {
        val pollRequest: PollRequest = pollRequestSingle(pollEid)
        pollService.editPoll(networkEid, pollEid, pollRequest)

        val pollResponse = pollService.getPollCo(networkEid, pollEid)
        val containerIds = getMessageContainerIds.execute(pollResponse, networkEid)
        dbHandler.addMessage(pollResponse, *containerIds)
    }
}
