package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Only isCommentable is renamed, so it is written as "commentable"; the other fields keep their
 * Kotlin names.
 */
data class EventRequest(
    val messageType: String,

    /**
     * Determines whether the message is commentable.
     */
    @SerializedName("commentable") val isCommentable: Boolean,

    /**
     * Determines whether the message is reactable.
     */
    val isReactable: Boolean? = null,

    val title: String? = null,
    val recipients: List<MessageRecipientRequest> = emptyList(),
    val headerBackground: MessageAttachmentRequest? = null,
    val event: Event? = null,
    val htmlBody: String? = null
)
