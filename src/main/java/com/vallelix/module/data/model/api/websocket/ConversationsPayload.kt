/*
 * Gson model of a websocket conversation event, naming the message, network and conversation by
 * EID.
 */
package com.vallelix.module.data.model.api.websocket

import com.google.gson.annotations.SerializedName

data class ConversationsPayload(
    val event: Event?,
    @SerializedName("message") val messageEid: String,
    @SerializedName("network") val networkEid: String,
    @SerializedName("conversation") val conversationEid: String,
) {
    /**
     * An unmatched event string leaves event null.
     */
    enum class Event {
        @SerializedName("create") CREATED,
        @SerializedName("delete") DELETED,
        @SerializedName("leave") LEFT,
    }
}
