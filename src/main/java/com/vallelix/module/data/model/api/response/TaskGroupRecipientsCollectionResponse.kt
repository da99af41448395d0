package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The tasks a group task was split into, one per assignee.
 */
data class TaskGroupRecipientsCollectionResponse(
    @SerializedName("_embedded") val embedded: MessagesCollectionResponse.Embedded?,
    @SerializedName("_pagination") val pagination: MessagesCollectionResponse.Pagination?
) {
    val messages: List<MessageResponse>
        get() = embedded?.messages.orEmpty()
}
