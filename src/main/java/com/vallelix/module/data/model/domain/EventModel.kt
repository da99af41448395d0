/*
 * Wraps one API message as an event by delegating each capability interface to a Legacy adapter
 * built over that same message. As a result, every value is read from that one response. The
 * constructor is private, so fromLegacyMessage is the only way to build one. Equality asks for
 * equal messages and also for the same reactions, while the hash uses only the message.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * An event with its audience and the user's answer. Built from one API message; two models are equal when built from equal messages.
 */
class EventModel private constructor(private val message: MessageResponse) :
    MessageModel by LegacyMessageModel(message),
    HasTitleModel by LegacyHasTitleModel(message),
    HasBodyModel by LegacyHasBodyModel(message),
    HasHtmlBodyModel by LegacyHasHtmlBodyModel(message),
    HasHeaderImageModel by LegacyHasHeaderImageModel(message),
    HasEventModel by LegacyHasEventModel(message),
    HasRemindersModel by LegacyHasRemindersModel(message),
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

    /**
     * Several delegated interfaces inherit these members, so the class must override them;
     * permissions become empty text when the response has no end user metadata.
     */
    override val eid: String = message.eid
    override val type: MessageModel.Type = MessageModel.Type.fromLegacy(message.messageType)
    override val permissions: String = message.endUserMetadata?.permissions.orEmpty()

    /**
     * Besides equal messages, hasSameReactionsAs must also hold; hashCode leaves reactions out,
     * which still gives equal models the same hash.
     */
    override fun equals(other: Any?): Boolean =
        other is EventModel && message == other.message && hasSameReactionsAs(other)

    override fun hashCode(): Int = message.hashCode()

    companion object {
        // The only way to build an event, since the constructor is private.
        fun fromLegacyMessage(message: MessageResponse): EventModel = EventModel(message)
    }
}
