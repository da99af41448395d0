/*
 * Wraps a message response as a model giving the parent's recipient count. The count is null when
 * the embedded data or its parent is absent.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasParentNumRecipientsModel(message: MessageResponse) : HasParentNumRecipientsModel, MessageModel by LegacyMessageModel(message) {
    override val parentNumRecipients: Int? = message.embedded?.parent?.numRecipients
}
