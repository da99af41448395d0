/*
 * Wraps a message response as a poll model, copying vote totals and answers once at construction.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasPollModel(message: MessageResponse) : HasPollModel, MessageModel by LegacyMessageModel(message) {
    override val isEnded: Boolean = message.isEnded
    /**
     * Missing user metadata reads as not voted.
     */
    override val hasUserVoted: Boolean = message.endUserMetadata?.hasVoted ?: false
    override val numVotes: Int = message.numVotes
    /**
     * Each answer's fields are copied into a new AnswerModel, and missing answers give an empty
     * list.
     */
    override val answers: List<AnswerModel> = message.answers?.map { AnswerModel(it.eid, it.title, it.numVotes, it.percentageVotes, it.hasUserVoted) } ?: emptyList()
}
