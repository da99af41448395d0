/*
 * Wraps a message response as a recipients model, with MessageModel members delegated to a
 * LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasRecipientsModel(message: MessageResponse) : HasRecipientsModel, MessageModel by LegacyMessageModel(message) {
    /**
     * The count is read from the response on its own, apart from the recipients list below, so the
     * two are not kept in step.
     */
    override val numRecipients: Int = message.numRecipients

    // A single embedded recipient takes precedence over the recipients list
    override val recipients: List<RecipientModel> =
        message.embedded?.recipient?.let { listOf(it.toModel()) }
            ?: message.embedded?.recipients?.map { it.toModel() }
            ?: emptyList()
}
