/*
 * Rows for the notification settings list: a header carrying the combined status for one
 * collection type, and one item per group. Both share NotificationStatus.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType

sealed class GroupNotificationUiModel {

    enum class NotificationStatus {
        ENABLED,
        DISABLED,
        /**
         * The view model ignores taps on rows in this state.
         */
        IN_PROGRESS,
        NEUTRAL
    }

    data class GroupNotificationItemUiModel(
        val groupEid: String,
        val name: String,
        val groupType: GroupType,
        val groupCollectionType: GroupsCollectionType,
        val avatar: String,
        val notificationStatus: NotificationStatus
    ) : GroupNotificationUiModel()

    data class GroupNotificationHeaderUiModel(
        val notificationStatus: NotificationStatus,
        val groupCollectionType: GroupsCollectionType,
        val text: String
    ) : GroupNotificationUiModel()
}
