package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * A new message of any type; fields a type does not use stay null and are left out. Updates send
 * their media in images, videos and files, other types in attachments.
 */
data class NewMessageRequest(
    @SerializedName("messageType") val type: String,
    val body: String? = null,
    val markdownBody: String? = null,
    @SerializedName("commentable") val isCommentable: Boolean? = null,
    @SerializedName("reactable") val isReactable: Boolean? = null,
    @SerializedName("acknowledgeable") val isAcknowledgeable: Boolean? = null,
    val title: String? = null,
    val status: String? = null,
    val publishAt: String? = null,
    val recipient: MessageRecipientRequest? = null,
    val recipients: List<MessageRecipientRequest> = emptyList(),
    /**
     * The message a comment is placed on.
     */
    @SerializedName("parent") val parentEid: MessageRecipientRequest? = null,
    @SerializedName("parentCommentEID") val parentCommentEid: String? = null,
    @SerializedName("embeds") val embed: List<MessageResponse.Embed>? = null,
    val mentions: List<MessageResponse.Mention>? = null,
    val attachments: List<MessageAttachmentRequest>? = null,
    @SerializedName("images") val imagesForUpdate: List<MessageAttachmentRequest>? = null,
    @SerializedName("videos") val videosForUpdate: List<MessageAttachmentRequest>? = null,
    @SerializedName("files") val filesForUpdate: List<MessageAttachmentRequest>? = null,
    @SerializedName("headerBackground") val header: MessageAttachmentRequest? = null
)
