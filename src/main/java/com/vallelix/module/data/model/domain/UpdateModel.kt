/*
 * Wraps one MessageResponse as a timeline update, delegating each capability interface to a Legacy
 * adapter built over that same message. Unlike the poll model, it also exposes a markdown body and
 * an originator, and it has no title or poll part. The eid, type, permissions and isPostingFailed
 * values are copied from the message when the model is constructed. The private constructor leaves
 * fromLegacyMessage as the only entry point.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * A plain timeline update. Built from one API message; two models are equal when built from equal messages.
 */
class UpdateModel private constructor(private val message: MessageResponse) :
    MessageModel by LegacyMessageModel(message),
    HasBodyModel by LegacyHasBodyModel(message),
    HasMarkDownBodyModel by LegacyHasMarkDownBodyModel(message),
    HasOriginatorModel by LegacyHasOriginatorModel(message),
    HasAuthorModel by LegacyHasAuthorModel(message),
    HasUserAuthorModel by LegacyHasUserAuthorModel(message),
    HasRecipientsModel by LegacyHasRecipientsModel(message),
    HasAttachmentsModel by LegacyHasAttachmentsModel(message),
    HasDateModel by LegacyHasDateModel(message),
    EditableModel by LegacyEditableModel(message),
    HasBubbleModel by LegacyHasBubbleModel(message),
    CommentableModel by LegacyCommentableModel(message),
    ReactableModel by LegacyReactableModel(message),
    RestrictableModel by LegacyRestrictableModel(message),
    HasPinModel by LegacyHasPinModel(message),
    ReadableModel by LegacyReadableModel(message),
    ReadersModel by LegacyReadersModel(message),
    SubscribableModel by LegacySubscribableModel(message),
    DeletableModel by LegacyDeletableModel(message) {

    override val eid: String = message.eid
    override val type: MessageModel.Type = MessageModel.Type.fromLegacy(message.messageType)
    /**
     * Falls back to an empty string when endUserMetadata or its permissions are null.
     */
    override val permissions: String = message.endUserMetadata?.permissions.orEmpty()

    /** Set on a message the app failed to post, kept locally so it can be retried. */
    val isPostingFailed: Boolean = message.isMessagePostingFailed

    /**
     * Compares reactions through hasSameReactionsAs on top of message equality. hashCode depends
     * on the message alone, and equal models always share that message.
     */
    override fun equals(other: Any?): Boolean =
        other is UpdateModel && message == other.message && hasSameReactionsAs(other)

    override fun hashCode(): Int = message.hashCode()

    companion object {
        fun fromLegacyMessage(message: MessageResponse): UpdateModel = UpdateModel(message)
    }
}
