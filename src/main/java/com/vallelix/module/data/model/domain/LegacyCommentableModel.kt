/*
 * Copies the comment and reply counts from an API response when it is built; MessageModel members
 * are delegated to a LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyCommentableModel(message: MessageResponse) : CommentableModel, MessageModel by LegacyMessageModel(message) {
    override val numComments: Int = message.numComments
    override val numReplies: Int = message.numReplies
}
