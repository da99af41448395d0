/*
 * Models the requests a notification settings screen can raise as a closed set of immutable
 * values, so a `when` over them can cover every case without an else branch.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings

sealed class NotificationSettingsAction {

    data class Load(val settingsType: SettingsType?, val networkEid: String) : NotificationSettingsAction()

    data class Subscribe(
        val screen: SettingsScreen,
        val networkEid: String,
        val settingsType: SettingsType?,
    ) : NotificationSettingsAction()

    data class ChangePrivacyLevel(val level: NotificationSettings.PrivacyLevel) : NotificationSettingsAction()

    /**
     * Unlike Load and Subscribe, settingsType is non-null here, so every single-item change names
     * its type.
     */
    data class ChangeSetting(
        val item: NotificationItem,
        val settingsType: SettingsType,
        val networkEid: String,
        val checked: Boolean,
    ) : NotificationSettingsAction()
}
