/*
 * Adapts a message response to a likeable model, delegating message fields to LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyLikeableModel(
    message: MessageResponse
) : LikeableModel,
    MessageModel by LegacyMessageModel(message) {
    /**
     * Missing end-user metadata counts as not liked.
     */
    override val isLiked: Boolean = message.endUserMetadata?.hasReacted ?: false
    override val numLikes: Int = message.numReactions
}
