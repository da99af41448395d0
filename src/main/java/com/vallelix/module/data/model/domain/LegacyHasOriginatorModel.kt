/*
 * Wraps a message response as an originator model. The originator is null when the embedded data
 * lacks one.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasOriginatorModel(message: MessageResponse) : HasOriginatorModel, MessageModel by LegacyMessageModel(message) {
    override val originator: UserModel? = message.embedded?.originator?.toModel()
}
