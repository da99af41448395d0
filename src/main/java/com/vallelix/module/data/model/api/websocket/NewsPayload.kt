/*
 * Gson model of a websocket news event with alert counts, every field nullable because any may be
 * absent.
 */
package com.vallelix.module.data.model.api.websocket

import com.google.gson.annotations.SerializedName

data class NewsPayload(
    val alert: String?,
    val category: String?,
    val event: Event?,
    val eventType: EventType?,
    val network: String?,
    val numAdminAlerts: Int?,
    val numUnreadAlerts: Int?,
    val numUnreadAlertsCoalesced: Int?,
) {
    enum class Event {
        @SerializedName("create") CREATED,
    }

    /**
     * Wire names map to shorter constants, and other type strings deserialize to null.
     */
    enum class EventType {
        @SerializedName("duplication_process_succeeded") DUPLICATION_SUCCEEDED,
        @SerializedName("duplication_process_failed") DUPLICATION_FAILED,
    }
}
