package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageOptionModel
import com.vallelix.module.data.model.domain.OptionType

/**
 * One row of the message options sheet; textSecondary is the second line, set only for unpin.
 */
data class MessageOption(
    val messageEid: String,
    val messageType: MessageModel.Type,
    val optionType: OptionType,
    val authorEid: String?,
    val text: String,
    val textSecondary: String?
) {
    fun toModel() = MessageOptionModel(
        messageEid = messageEid,
        type = optionType,
        messageType = messageType,
        authorEid = authorEid
    )
}
