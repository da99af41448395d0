package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * The new content of an edited message; a null flag leaves that setting as it is.
 */
data class EditedMessageRequest(
    val body: String?,
    val markdownBody: String? = null,
    @SerializedName("embeds") val embed: List<MessageResponse.Embed>? = null,
    val mentions: List<MessageResponse.Mention>? = null,
    val attachments: List<MessageAttachmentRequest>? = null,
    @SerializedName("images") val imagesForUpdate: List<MessageAttachmentRequest>? = null,
    @SerializedName("videos") val videosForUpdate: List<MessageAttachmentRequest>? = null,
    @SerializedName("files") val filesForUpdate: List<MessageAttachmentRequest>? = null,
    @SerializedName("commentable") val isCommentable: Boolean? = null,
    @SerializedName("reactable") val isReactable: Boolean? = null
)
