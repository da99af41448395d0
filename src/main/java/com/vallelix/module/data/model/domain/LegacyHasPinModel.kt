/*
 * Wraps a message response as a pin model, with each value fixed at construction.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.time.ZonedDateTime

class LegacyHasPinModel(message: MessageResponse) : HasPinModel, MessageModel by LegacyMessageModel(message) {
    override val pinnedUntil: ZonedDateTime? = message.pinned?.until
    /**
     * This depends only on the pinned object being present, so a pin with a null until date still
     * counts as pinned.
     */
    override val pinned: Boolean = message.pinned != null
    override val pinner: UserModel? = message.embedded?.pinner?.toModel()
}
