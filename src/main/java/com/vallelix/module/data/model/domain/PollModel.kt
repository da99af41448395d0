/*
 * Wraps one MessageResponse as a poll, delegating each capability interface to its Legacy adapter,
 * and every adapter is built over that same message. The eid, type and permissions are read from
 * the message once, at construction. The constructor is private, so fromLegacyMessage is the only
 * way to build an instance.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * A poll with its answers. Built from one API message; two models are equal when built from equal messages.
 */
class PollModel private constructor(private val message: MessageResponse) :
    MessageModel by LegacyMessageModel(message),
    HasTitleModel by LegacyHasTitleModel(message),
    HasBodyModel by LegacyHasBodyModel(message),
    HasPollModel by LegacyHasPollModel(message),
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
     * Empty string when the message has no endUserMetadata or no permissions, so callers never get
     * null here.
     */
    override val permissions: String = message.endUserMetadata?.permissions.orEmpty()

    /**
     * Equal only when the wrapped messages are equal and hasSameReactionsAs also holds. Since
     * equal models always wrap equal messages, they always share the hash code below.
     */
    override fun equals(other: Any?): Boolean =
        other is PollModel && message == other.message && hasSameReactionsAs(other)

    override fun hashCode(): Int = message.hashCode()

    companion object {
        fun fromLegacyMessage(message: MessageResponse): PollModel = PollModel(message)
    }
}
