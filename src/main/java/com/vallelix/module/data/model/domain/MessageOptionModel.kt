package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

/**
 * Represents an option that can be applied to a message.
 */
data class MessageOptionModel(
    val messageEid: String,
    val type: OptionType,
    val messageType: MessageModel.Type,
    val pinnedUntilDate: ZonedDateTime? = null,
    val authorEid: String?,
)
