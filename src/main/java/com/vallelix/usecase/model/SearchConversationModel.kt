/*
 * Wraps a private conversation hit as a MessageModel built from the conversation's last message:
 * date, edit, body and author forward to four delegates, eid, type and permissions are copied from
 * messageModel, and conversationEid keeps the conversation's own eid.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.api.response.ConversationResponse
import com.vallelix.module.data.model.domain.EditableModel
import com.vallelix.module.data.model.domain.HasAuthorModel
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasDateModel
import com.vallelix.module.data.model.domain.LegacyEditableModel
import com.vallelix.module.data.model.domain.LegacyHasAuthorModel
import com.vallelix.module.data.model.domain.LegacyHasBodyModel
import com.vallelix.module.data.model.domain.LegacyHasDateModel
import com.vallelix.module.data.model.domain.LegacyMessageModel
import com.vallelix.module.data.model.domain.MessageModel

/**
 * A private conversation found by a global search, shown with the message that matched: its
 * author, date and body.
 */
data class SearchConversationModel(
    val messageModel: MessageModel,
    /** The conversation the hit opens. */
    val conversationEid: String,
    val hasDateModel: HasDateModel,
    val editableModel: EditableModel,
    val hasBodyModel: HasBodyModel,
    val hasAuthorModel: HasAuthorModel,
) : SearchModelData(),
    MessageModel,
    HasDateModel by hasDateModel,
    EditableModel by editableModel,
    HasBodyModel by hasBodyModel,
    HasAuthorModel by hasAuthorModel {

    /**
     * This eid is the last message's eid, which differs from conversationEid. Like type and
     * permissions it is set once and is not part of the data class's equals, hashCode or toString.
     */
    override val eid = messageModel.eid
    override val type = messageModel.type
    override val permissions = messageModel.permissions

    companion object {
        /** The conversation's last message is the one that matched the query. */
        fun fromConversationResponse(conversation: ConversationResponse): SearchConversationModel {
            // A conversation without a last message makes requireNotNull throw
            // IllegalArgumentException naming the conversation's eid.
            val message = requireNotNull(conversation.embedded.lastMessage) { "conversation ${conversation.eid} has no message" }
            // All four legacy adapters wrap the same message, so author, date and body describe
            // that one message.
            return SearchConversationModel(
                messageModel = LegacyMessageModel(message),
                conversationEid = conversation.eid,
                hasDateModel = LegacyHasDateModel(message),
                editableModel = LegacyEditableModel(message),
                hasBodyModel = LegacyHasBodyModel(message),
                hasAuthorModel = LegacyHasAuthorModel(message),
            )
        }
    }
}
