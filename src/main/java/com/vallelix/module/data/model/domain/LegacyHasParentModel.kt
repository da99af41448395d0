/*
 * Exposes an API response's parent eid as is, so it is null when missing.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasParentModel(message: MessageResponse) : HasParentModel, MessageModel by LegacyMessageModel(message) {
    override val parentEid: String? = message.parentEid
}
