package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.GroupsCollectionType

/**
 * A group row in a group list; action says what the row's end button does.
 */
data class GroupItemUiModel(
    val eid: String,
    val avatar: String?,
    val groupType: GroupType,
    val membershipType: MembershipType,
    val membersCount: Int,
    val name: String,
    val canLeave: Boolean,
    val role: String?,
    val isRequestInProgress: Boolean,
    val action: Action,
    val collectionType: GroupsCollectionType,
) {
    enum class Action {
        /** Opens the next level of the organization. */
        NEXT,

        /** Joins, requests to join or leaves the group. */
        MEMBERSHIP,

        NONE,
    }
}
