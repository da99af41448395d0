/*
 * Pairs one message option with the message's id and type, plus an optional pinned-until date.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import org.threeten.bp.ZonedDateTime

data class MessageOptionModel(
    val messageEid: String,
    val type: OptionType,
    val messageType: MessageModel.Type,
    val pinnedUntilDate: ZonedDateTime? = null
)
