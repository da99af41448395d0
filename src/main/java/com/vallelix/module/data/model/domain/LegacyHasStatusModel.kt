/*
 * Wraps a message response as a status model by mapping the response's status onto the domain
 * status enum.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasStatusModel(message: MessageResponse) : HasStatusModel, MessageModel by LegacyMessageModel(message) {
    /**
     * Each listed status maps to the domain value of the same name. Any other value falls to the
     * else branch and becomes UNKNOWN, so a new response status needs its own branch to keep its
     * meaning.
     */
    override val status: HasStatusModel.Status = when (message.status) {
        MessageResponse.Status.PUBLISHED -> HasStatusModel.Status.PUBLISHED
        MessageResponse.Status.SCHEDULED -> HasStatusModel.Status.SCHEDULED
        MessageResponse.Status.DRAFT -> HasStatusModel.Status.DRAFT
        MessageResponse.Status.DUPLICATED -> HasStatusModel.Status.DUPLICATED
        else -> HasStatusModel.Status.UNKNOWN
    }
}
