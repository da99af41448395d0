/*
 * Holds a registered device's push setup: its type and id, which notification types are on, its
 * privacy level, and optional app name and version.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.api.response.NotificationTypeResponse

data class DeviceModel(
    val type: String,
    val deviceId: String,
    val notificationTypes: Map<NotificationTypeResponse, Boolean>,
    val privacyLevel: DeviceResponse.PrivacyLevel,
    val whitelabelApp: String?,
    val appVersion: String?
) {
    companion object {
        /**
         * Copies every field of the API response one to one, with no defaults or checks.
         */
        fun fromLegacy(device: DeviceResponse): DeviceModel = DeviceModel(
            type = device.type,
            deviceId = device.deviceId,
            notificationTypes = device.notificationTypes,
            privacyLevel = device.privacyLevel,
            whitelabelApp = device.whitelabelApp,
            appVersion = device.appVersion
        )
    }
}
