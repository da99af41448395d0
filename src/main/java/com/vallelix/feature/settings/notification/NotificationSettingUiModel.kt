/*
 * Defines the three kinds of row on the notification settings list: a toggleable notification
 * item, a navigable section, and a privacy level entry.
 */
package com.vallelix.feature.settings.notification

import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings

sealed class NotificationSettingUiModel {
    /**
     * enabled is the switch state to show, and text becomes the row title.
     */
    data class NotificationItemUiModel(
        val item: NotificationItem,
        val enabled: Boolean,
        val text: String
    ) : NotificationSettingUiModel()

    data class NotificationSectionUiModel(
        val type: NotificationSection,
        val title: String,
        val subTitle: String
    ) : NotificationSettingUiModel()

    data class PrivacyLevelUiModel(
        val level: NotificationSettings.PrivacyLevel,
        val title: String,
        val levelText: String
    ) : NotificationSettingUiModel()
}
