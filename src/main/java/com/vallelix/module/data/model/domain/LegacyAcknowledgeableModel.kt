/*
 * Reads acknowledgement data from one API response: whether the message can be acknowledged,
 * whether this user has done so, and how many users have. Each value is read once, when the
 * adapter is built. MessageModel members are delegated to a LegacyMessageModel over the same
 * response.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyAcknowledgeableModel(message: MessageResponse) : AcknowledgeableModel, MessageModel by LegacyMessageModel(message) {
    override val isAcknowledgeable: Boolean = message.isAcknowledgeable
    /**
     * A message without end user metadata counts as not acknowledged.
     */
    override val isAcknowledgedByUser: Boolean = message.endUserMetadata?.isAcknowledged ?: false
    override val numAcknowledged: Int = message.numAcknowledged
}
