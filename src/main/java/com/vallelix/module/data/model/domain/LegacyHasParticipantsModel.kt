/*
 * Wraps a message response as a participants model. Missing embedded participants give an empty
 * list, not null.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasParticipantsModel(message: MessageResponse) : HasParticipantsModel, MessageModel by LegacyMessageModel(message) {
    override val participants: List<UserModel> = message.embedded?.participants?.map { it.toModel() } ?: emptyList()
}
