/*
 * Gson model of a task change received over a websocket, naming the task and network by eid; the
 * completion fields may be null.
 */
package com.vallelix.module.data.model.api.websocket

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.UserResponse
import java.util.Date

/**
 * A change to a task pushed over the socket.
 */
data class TaskPayload(
    val event: Event?,
    @SerializedName("task") val taskEid: String,
    @SerializedName("network") val networkEid: String,
    val completedBy: UserResponse?,
    val completedAt: Date?,
    val resolvedAt: Date?
) {
    /**
     * An event value outside these three deserializes to null, hence event is nullable.
     */
    enum class Event {
        @SerializedName("create") CREATED,
        @SerializedName("complete") COMPLETED,
        @SerializedName("ongoing") ONGOING,
    }
}
