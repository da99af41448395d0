/*
 * Wraps a message response as a duplication model, handing all MessageModel members to a
 * LegacyMessageModel built from the same response.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasDuplicationModel(message: MessageResponse) : HasDuplicationModel, MessageModel by LegacyMessageModel(message) {
    override val isDuplicated: Boolean = message.isDuplicate
    /**
     * This is null when the embedded section, the original author or its name is absent.
     */
    override val originalAuthorName: String? = message.embedded?.originalAuthor?.toModel()?.name?.fullName
}
