package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * A comment on a message, or a reply to another comment. Built from one API message; two models are equal when built from equal messages.
 */
class CommentModel private constructor(private val message: MessageResponse) :
    MessageModel by LegacyMessageModel(message),
    HasBodyModel by LegacyHasBodyModel(message),
    HasMarkDownBodyModel by LegacyHasMarkDownBodyModel(message),
    HasAuthorModel by LegacyHasAuthorModel(message),
    HasUserAuthorModel by LegacyHasUserAuthorModel(message),
    HasAttachmentsModel by LegacyHasAttachmentsModel(message),
    HasRecipientsModel by LegacyHasRecipientsModel(message),
    HasDateModel by LegacyHasDateModel(message),
    EditableModel by LegacyEditableModel(message),
    CommentableModel by LegacyCommentableModel(message),
    ReactableModel by LegacyReactableModel(message),
    RestrictableModel by LegacyRestrictableModel(message),
    DeletableModel by LegacyDeletableModel(message),
    HasParentModel by LegacyHasParentModel(message),
    HasParentCommentModel by LegacyHasParentCommentModel(message) {

    override val eid: String = message.eid
    override val type: MessageModel.Type = MessageModel.Type.fromLegacy(message.messageType)
    override val permissions: String = message.endUserMetadata?.permissions.orEmpty()

    /** Set on a comment the app failed to post, kept locally so it can be retried. */
    val isPostingFailed: Boolean = message.isMessagePostingFailed

    override fun equals(other: Any?): Boolean = other is CommentModel && message == other.message

    override fun hashCode(): Int = message.hashCode()

    companion object {
        fun fromLegacyMessage(message: MessageResponse): CommentModel = CommentModel(message)
    }
}
