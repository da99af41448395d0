/*
 * Lists the requests the group notification settings screen can send. Each one names the network
 * by networkEid and the group collection it concerns. The class is sealed, so a when over an
 * action can cover every subtype without an else branch.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupsCollectionType

sealed class GroupNotificationSettingsAction {
    data class LoadTitle(
        val networkEid: String,
        val groupsType: GroupsCollectionType
    ) : GroupNotificationSettingsAction()

    data class ConfigureAllNotifications(
        val networkEid: String,
        val type: GroupsCollectionType,
        val currentStatus: AllSelectedResult
    ) : GroupNotificationSettingsAction()

    data class DisableNotification(
        val networkEid: String,
        val groupEid: String,
        val groupsType: GroupsCollectionType

    ) : GroupNotificationSettingsAction()

    data class EnableNotification(
        val networkEid: String,
        val groupEid: String,
        val groupsType: GroupsCollectionType

    ) : GroupNotificationSettingsAction()

    /**
     * offset sets where the next page starts. Callers that leave out search get its default.
     */
    data class LoadMore(
        val networkEid: String,
        val groupsType: GroupsCollectionType,
        val offset: Int,
        val search: String = ""
    ) : GroupNotificationSettingsAction()

    data class Subscribe(
        val networkEid: String,
        val groupsType: GroupsCollectionType
    ) : GroupNotificationSettingsAction()
}
