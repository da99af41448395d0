package com.vallelix.module.data.model.api.request

/**
 * Asks the API to send a test push to this device.
 */
data class DebugPushNotificationsRequest(
    val deviceId: String
)
