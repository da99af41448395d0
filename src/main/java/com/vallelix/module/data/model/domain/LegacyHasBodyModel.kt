package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * Implementation of the [HasBodyModel] interface, based on the legacy API response.
 *
 * @param message [MessageResponse] to wrap
 */
internal class LegacyHasBodyModel(message: MessageResponse) : HasBodyModel,
    MessageModel by LegacyMessageModel(message) {

    override val body = message.body ?: ""
    /**
     * Only user mentions are kept; other mention types are dropped, and a missing list becomes
     * empty.
     */
    override val mentions =
        message.mentions
            ?.filter { it.type == "user" }
            ?.map { MentionModel(it.offset, it.length, it.eid, MentionModel.Type.USER) }
            ?: emptyList()
}
