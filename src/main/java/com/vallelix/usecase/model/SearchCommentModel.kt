/*
 * Wraps one comment hit as a MessageModel whose date, edit, body and author members forward to
 * separate delegate objects. fromLegacyMessage builds every part from the same MessageResponse and
 * adds the eid and type of the message the comment belongs to.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.api.response.MessageResponse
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
 * A comment found by a global search, shown with its author, date and body. Like
 * SearchNewsModel, each capability is delegated to its own part.
 */
data class SearchCommentModel(
    val messageModel: MessageModel,
    /** The message commented on: a comment hit opens it. */
    val parentEid: String,
    val parentMessageType: MessageModel.Type?,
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
     * Set once at construction from messageModel. As body properties these three are left out of
     * the data class's equals, hashCode and toString, which use only the seven constructor parts.
     */
    override val eid = messageModel.eid
    override val type = messageModel.type
    override val permissions = messageModel.permissions

    companion object {
        /**
         * A null parentEid makes requireNotNull throw IllegalArgumentException naming the
         * comment's eid; a missing embedded parent or message type does not throw and only leaves
         * parentMessageType null.
         */
        fun fromLegacyMessage(message: MessageResponse) =
            SearchCommentModel(
                messageModel = LegacyMessageModel(message),
                parentEid = requireNotNull(message.parentEid) { "comment ${message.eid} has no parent" },
                parentMessageType = message.embedded?.parent?.messageType?.let { MessageModel.Type.fromLegacy(it) },
                hasDateModel = LegacyHasDateModel(message),
                editableModel = LegacyEditableModel(message),
                hasBodyModel = LegacyHasBodyModel(message),
                hasAuthorModel = LegacyHasAuthorModel(message),
            )
    }
}
