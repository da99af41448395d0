/*
 * Wraps a message response as a parent comment model. The eid is null when there is no parent
 * comment.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasParentCommentModel(message: MessageResponse) : HasParentCommentModel, MessageModel by LegacyMessageModel(message) {
    override val parentCommentEid: String? = message.parentComment?.eid
}
