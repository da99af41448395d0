/*
 * Row models for the notification settings list, one subtype for each row kind: privacy level,
 * toggleable notification item, or navigable section.
 */
package com.vallelix.ui.activities.settings.notification

import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.usecase.model.notification.NotificationSettings.PrivacyLevel

/**
 * Sealed, so the view holder's when branches cover every row kind.
 */
sealed class NotificationSettingUiModel {

    data class PrivacyLevelUiModel(
        val level: PrivacyLevel,
        val title: String,
        val levelText: String
    ) : NotificationSettingUiModel()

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
}
