/*
 * Lists each outcome the group notification settings flow can report as one sealed hierarchy, so a
 * when over it needs no else branch; items, title, paging, errors, loading bounds and the
 * notification switch arrive as separate variants.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.LocalizedGroupType

sealed class GroupNotificationSettingsResult {

    /**
     * Each group comes with the collection it was loaded for; loadingInProgress holds the ids still
     * waiting on a change, kept apart from the pairs.
     */
    data class ItemsLoaded(
        val items: List<Pair<GroupModel, GroupsCollectionType>>,
        val loadingInProgress: Set<String>,
        val groupsAllSelected: Pair<GroupsCollectionType, AllSelectedResult?>,
        val localizedGroupType: LocalizedGroupType?
    ) : GroupNotificationSettingsResult()

    /**
     * Carries only the localized type, which may be null, apart from any item load.
     */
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

    /**
     * Payload-free markers; as data objects each has one instance and prints by its name.
     */
    data object NotificationEnabled : GroupNotificationSettingsResult()

    data object NotificationDisabled : GroupNotificationSettingsResult()
}
