/*
 * Wraps one API message as a page with a title, plain and HTML bodies, attachments and a date,
 * each delegated to a Legacy adapter over that same message. Equality compares only the messages,
 * with no reactions check, and the hash matches that.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * A custom page. Built from one API message; two models are equal when built from equal messages.
 */
class PageModel private constructor(private val message: MessageResponse) :
    MessageModel by LegacyMessageModel(message),
    HasTitleModel by LegacyHasTitleModel(message),
    HasBodyModel by LegacyHasBodyModel(message),
    HasHtmlBodyModel by LegacyHasHtmlBodyModel(message),
    HasAttachmentsModel by LegacyHasAttachmentsModel(message),
    HasDateModel by LegacyHasDateModel(message) {

    /**
     * These are overridden because every delegated interface inherits them; permissions fall back
     * to empty text.
     */
    override val eid: String = message.eid
    override val type: MessageModel.Type = MessageModel.Type.fromLegacy(message.messageType)
    override val permissions: String = message.endUserMetadata?.permissions.orEmpty()

    override fun equals(other: Any?): Boolean = other is PageModel && message == other.message

    override fun hashCode(): Int = message.hashCode()

    companion object {
        // The only way to build a page, since the constructor is private.
        fun fromLegacyMessage(message: MessageResponse): PageModel = PageModel(message)
    }
}
