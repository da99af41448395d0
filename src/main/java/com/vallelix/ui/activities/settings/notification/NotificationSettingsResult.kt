/*
 * Describes the outcomes of notification-settings work: an error, a setting started or changed, a
 * load finishing, or a subscription result.
 */
package com.vallelix.ui.activities.settings.notification

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.NotificationModel

sealed class NotificationSettingsResult {

    data class Error(val error: Throwable) : NotificationSettingsResult()

    object SettingStarted : NotificationSettingsResult()

    object SettingChanged : NotificationSettingsResult()

    object NotificationsLoaded : NotificationSettingsResult()

    /**
     * The subscription result carries the screen, its settings, its sections and a privacy level
     * that may be null.
     */
    data class NotificationsSubscribed(
        val screen: SettingsScreen,
        val notificationSettings: List<NotificationModel>,
        val sections: List<NotificationSectionModel>,
        val privacyLevel: DeviceResponse.PrivacyLevel?
    ) : NotificationSettingsResult()
}
