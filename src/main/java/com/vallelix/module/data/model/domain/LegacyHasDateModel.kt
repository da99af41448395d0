package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

/**
 * A message without a creation date counts as created at the epoch.
 */
class LegacyHasDateModel(message: MessageResponse) : HasDateModel, MessageModel by LegacyMessageModel(message) {
    override val createdDate: Date = message.created ?: Date(0)
}
