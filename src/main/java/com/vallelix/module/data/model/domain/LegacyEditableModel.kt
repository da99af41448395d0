package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

/**
 * A message counts as edited once it has a last edit date.
 */
class LegacyEditableModel(message: MessageResponse) : EditableModel, MessageModel by LegacyMessageModel(message) {
    override val editedDate: Date? = message.lastEdited
    override val isEdited: Boolean = editedDate != null
}
