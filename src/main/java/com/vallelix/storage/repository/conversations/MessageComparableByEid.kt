/*
 * Wraps a conversation message so that equality and hashing depend only on its eid and ignore
 * every other field.
 */
package com.vallelix.storage.repository.conversations

import com.vallelix.module.data.model.domain.ConversationMessageModel

internal data class MessageComparableByEid(val message: ConversationMessageModel) {
    override fun equals(other: Any?): Boolean = (other as? MessageComparableByEid)?.message?.eid == message.eid

    override fun hashCode(): Int = message.eid.hashCode()
}
