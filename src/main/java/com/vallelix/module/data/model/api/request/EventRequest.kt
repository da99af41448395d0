package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * type is written as "messageType", isCommentable as "commentable" and body (HTML) as "htmlBody";
 * the other fields keep their Kotlin names.
 */
data class EventRequest(
    @SerializedName("messageType") val type: String,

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
    @SerializedName("htmlBody") val body: String? = null
)
