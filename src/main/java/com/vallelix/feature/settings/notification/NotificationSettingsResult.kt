/*
 * Outcomes that the notification settings reducer folds into state: a failure, a loaded screen
 * with its settings, sections and optional privacy level, or markers for the start and end of a
 * change.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.NotificationModel

sealed class NotificationSettingsResult {

    data class Error(val error: Throwable) : NotificationSettingsResult()

    data class NotificationsLoaded(
        val screen: SettingsScreen,
        val notificationSettings: List<NotificationModel>,
        val sections: List<NotificationSectionModel>,
        val privacyLevel: DeviceResponse.PrivacyLevel?
    ) : NotificationSettingsResult()

    data object SettingChangeStarted : NotificationSettingsResult()

    data object SettingChangeCompleted : NotificationSettingsResult()
}
