package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * A message counts as deleted once the API names who deleted it.
 */
class LegacyDeletableModel(message: MessageResponse) : DeletableModel, MessageModel by LegacyMessageModel(message) {
    override val isDeleted: Boolean = message.deletedBy != null
}
