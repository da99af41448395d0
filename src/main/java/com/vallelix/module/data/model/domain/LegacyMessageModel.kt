/*
 * Maps a legacy message's id, type and permissions. Most other models here delegate their
 * MessageModel members to it.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyMessageModel(message: MessageResponse) : MessageModel {

    override val eid = message.eid
    override val type = MessageModel.Type.fromLegacy(message.messageType)
    /**
     * Missing metadata yields an empty permission list.
     */
    override val permissions = message.endUserMetadata?.permissions.orEmpty()
}
