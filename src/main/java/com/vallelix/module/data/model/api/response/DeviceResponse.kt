package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * This device's push settings as the API stores them: per notification type whether it is pushed,
 * and how much a push may show.
 */
data class DeviceResponse(
    val type: String,
    val deviceId: String,
    val notificationTypes: Map<NotificationTypeResponse, Boolean>,
    val privacyLevel: PrivacyLevel,
    val whitelabelApp: String?,
    val deviceTokenProvider: String?,
    val appVersion: String?
) {
    /**
     * LOW shows everything, MEDIUM only the author, HIGH nothing of the content.
     */
    enum class PrivacyLevel {
        @SerializedName("low") LOW,
        @SerializedName("medium") MEDIUM,
        @SerializedName("high") HIGH
    }
}
