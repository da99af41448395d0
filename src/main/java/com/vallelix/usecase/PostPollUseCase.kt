/*
 * Base class that turns a stored poll draft and its answers into a PollRequest for its subclasses.
 * pollRequestSingle reads the draft and the answers by the same poll eid, and reads the feature
 * toggles with a blocking call.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.PollAnswerRequest
import com.vallelix.api.webservice.PollRecipientRequest
import com.vallelix.api.webservice.PollRequest
import com.vallelix.module.data.model.domain.AnswerModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.poll.AnswersRepository
import com.vallelix.storage.repository.poll.ComposePollRepository

abstract class PostPollUseCase(private val pollRepository: ComposePollRepository,
                               private val pollAnswersRepository: AnswersRepository,
                               private val featureToggleRepositoryCo: FeatureToggleRepositoryCo) {

    protected fun pollRequestSingle(pollEid: String): PollRequest {
        val pollComposeModel = pollRepository.get(pollEid)
        val answers = pollAnswersRepository.get(pollEid)
        // When this toggle is off, allowComments and allowReactions are both sent as null instead
        // of the draft's values.
        val separateCommentsAndReaction =
            featureToggleRepositoryCo.getCombinedTogglesBlocking().separateCommentsAndReaction
        return PollRequest(title = pollComposeModel.title,
            content = pollComposeModel.body,
            recipient = pollComposeModel.recipient!!.toRecipientRequest(),
            answers = answers.toListAnswersRequest(),
            allowComments = if (separateCommentsAndReaction) pollComposeModel.allowComments else null,
            allowReactions = if (separateCommentsAndReaction) pollComposeModel.allowReactions else null)
    }

    private fun RecipientGroupModel.toRecipientRequest() = PollRecipientRequest(eid = this.eid, type = this.type)

    /**
     * Answers with an empty title are dropped. An eid starting with NEW is sent as null, so NEW1
     * gives a null eid while any other eid is kept.
     */
    private fun List<AnswerModel>.toListAnswersRequest(): List<PollAnswerRequest> =
        this.filter { it.title.isNotEmpty() }
            .map { PollAnswerRequest(if (it.eid.startsWith("NEW")) null else it.eid, it.title) }
}
