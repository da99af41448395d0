/*
 * Maps a domain GroupModel to a list row. The membership button comes from the user's role string,
 * falling back to the group type. The row action comes from the collection being shown. For
 * example, role "admin" gives MEMBER, and a null role on a PUBLIC group gives JOIN_GROUP.
 */
@file:JvmName("GroupsListViewModelKt")

package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupType.PUBLIC
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_BUSINESS_UNITS
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_DEPARTMENTS
import com.vallelix.module.data.model.domain.GroupsCollectionType.MY_LOCAL_DEPARTMENTS
import com.vallelix.ui.models.GroupItemUiModel
import com.vallelix.ui.models.GroupItemUiModel.Action
import com.vallelix.ui.models.MembershipType.JOIN_GROUP
import com.vallelix.ui.models.MembershipType.MEMBER
import com.vallelix.ui.models.MembershipType.PENDING_MEMBERSHIP
import com.vallelix.ui.models.MembershipType.REQUEST_MEMBERSHIP
import com.vallelix.util.GroupUtil

/**
 * loading becomes isRequestInProgress; the raw role string and the collection type are copied into
 * the row as well.
 */
internal fun GroupModel.toUiModel(loading: Boolean, groupsType: GroupsCollectionType) = GroupItemUiModel(
    eid = eid,
    avatar = GroupUtil.getEmblemUrlByGroupType(this),
    groupType = groupType,
    membershipType = when (endUserMetadata?.role) {
        "member" -> MEMBER
        "admin" -> MEMBER
        "wannabee" -> PENDING_MEMBERSHIP
        "invitee" -> JOIN_GROUP
        else -> when (groupType) {
            // Used for a null or unrecognised role: a public group can be joined directly, and any
            // other group type needs a membership request.
            PUBLIC -> JOIN_GROUP
            else -> REQUEST_MEMBERSHIP
        }
    },
    membersCount = numMembers,
    name = name,
    canLeave = hasPermission("leave_group"),
    role = endUserMetadata?.role,
    isRequestInProgress = loading,
    action = when (groupsType) {
        // Business-unit lists get a NEXT action, department lists get none, and every other
        // collection shows the membership control.
        MY_BUSINESS_UNITS -> Action.NEXT
        MY_LOCAL_DEPARTMENTS, MY_DEPARTMENTS -> Action.NONE
        else -> Action.MEMBERSHIP
    },
    collectionType = groupsType
)
