package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType

/**
 * Actions of a groups list. parentEid narrows local departments to one group; isAdmin widens their
 * scope to the groups an admin may manage.
 */
internal sealed class GroupsListAction {
    data class LoadData(
        val networkEid: String,
        val parentEid: String?,
        val groupsType: GroupsCollectionType
    ) : GroupsListAction()

    /**
     * One page from offset; offset 0 replaces the stored list. search is only used by the search
     * list.
     */
    data class LoadMore(
        val networkEid: String,
        val parentEid: String?,
        val groupsType: GroupsCollectionType,
        val offset: Int,
        val isAdmin: Boolean,
        val search: String
    ) : GroupsListAction()

    data class JoinGroup(val networkEid: String, val groupEid: String, val groupType: GroupType) : GroupsListAction()

    data class LeaveGroup(val networkEid: String, val groupEid: String, val groupType: GroupType) : GroupsListAction()
}
