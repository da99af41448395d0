/*
 * Adapts a legacy message response into a tag-bearing model, delegating base message fields to
 * LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.TagResponse

class LegacyHasTagsModel(message: MessageResponse) : HasTagsModel, MessageModel by LegacyMessageModel(message) {

    /**
     * A missing embedded block or tag list yields an empty list.
     */
    override val tags: List<TagModel> = message.embedded?.tags?.map { TagResponse.toDomain(it) }.orEmpty()
}
