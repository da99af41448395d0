/*
 * Gson-mapped journey message: an optional event, where "create" becomes CREATE, and a count.
 */
package com.vallelix.feature.journeys.websocket

import com.google.gson.annotations.SerializedName

data class JourneyPayload(
    val event: Event?,
    val numNewJourneys: Int,
) {
    enum class Event {
        @SerializedName("create") CREATE
    }
}
