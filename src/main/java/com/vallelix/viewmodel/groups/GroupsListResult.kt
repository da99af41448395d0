package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType

/**
 * Results of a groups list.
 */
internal sealed class GroupsListResult {
    /**
     * The stored groups, each with the collection it was loaded for, and the eids of the groups
     * whose join or leave is still running.
     */
    data class ItemsLoaded(
        val items: List<Pair<GroupModel, GroupsCollectionType>>,
        val loadingInProgress: Set<String>
    ) : GroupsListResult()

    data class HasMoreChanged(val hasMore: Boolean) : GroupsListResult()

    data class Error(val error: Throwable) : GroupsListResult()

    data object LoadingStarted : GroupsListResult()

    data object LoadingFinished : GroupsListResult()

    data object JoinedGroup : GroupsListResult()

    data object LeftGroup : GroupsListResult()

    /** Joining a group that is not public sends a membership request instead. */
    data object RequestedMembershipGroup : GroupsListResult()
}
