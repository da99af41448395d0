/*
 * Gson model of a page of messages: the list under "_embedded" and a total under "_pagination";
 * both wrappers may be absent, and TaskGroupRecipientsCollectionResponse reuses them.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class MessagesCollectionResponse(
    @SerializedName("_embedded") val embedded: Embedded?,
    @SerializedName("_pagination") val pagination: Pagination?
) {
    /**
     * Empty when "_embedded" is missing.
     */
    val messages: List<MessageResponse>
        get() = embedded?.messages.orEmpty()

    data class Embedded(val messages: List<MessageResponse>?)

    data class Pagination(val total: Int)
}
