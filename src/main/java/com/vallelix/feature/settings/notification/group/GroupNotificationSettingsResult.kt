package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.LocalizedGroupType

/**
 * Each result reports one outcome of the group notification screen, to be folded into the screen
 * state.
 */
sealed class GroupNotificationSettingsResult {

    /**
     * Items arrive as untyped pairs; loadingInProgress holds the ids still waiting on a change,
     * kept apart from the pairs.
     */
    data class ItemsLoaded(
        val items: List<Pair<*, *>>,
        val loadingInProgress: Set<String>,
        val groupsAllSelected: Pair<*, *>,
        val localizedGroupType: LocalizedGroupType?
    ) : GroupNotificationSettingsResult()

    data class TitleLoaded(
        val localizedGroupType: LocalizedGroupType?
    ) : GroupNotificationSettingsResult()

    data class Error(
        val error: Throwable
    ) : GroupNotificationSettingsResult()

    data class HasMoreChanged(
        val hasMore: Boolean
    ) : GroupNotificationSettingsResult()

    data object LoadingStarted : GroupNotificationSettingsResult()

    data object LoadingFinished : GroupNotificationSettingsResult()

    data object NotificationEnabled : GroupNotificationSettingsResult()

    data object NotificationDisabled : GroupNotificationSettingsResult()
}
