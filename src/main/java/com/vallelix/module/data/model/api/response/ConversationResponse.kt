/*
 * Holds one conversation as decoded by Gson, with its participants and an optional last message
 * read from the _embedded JSON object.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ConversationResponse(
    @SerializedName("EID")
    val eid: String,
    val conversationType: ConversationType,
    val started: Date,
    val lastUpdated: Date,
    val title: String,
    val iconThumbnailUrl: String?,
    val numUnreadMessages: Int,
    val numParticipants: Int,
    @SerializedName("_embedded")
    val embedded: Embedded
) {
    data class Embedded(
        val participants: List<UserResponse>,
        val lastMessage: MessageResponse?
    )

    /**
     * Gson maps the JSON strings one-on-one and group to these constants through their
     * SerializedName values.
     */
    enum class ConversationType {
        @SerializedName("one-on-one")
        ONE_ON_ONE,

        @SerializedName("group")
        GROUP
    }
}
