/*
 * Turns group and recipient domain models into GroupSelectionUiModel rows and builds the fixed
 * list of root rows for the group selection screen. The three mapToUiModel overloads share
 * getGroupTextAvatar for the avatar icon and mark only business units as having children. Only the
 * RecipientGroupModel overload also fills in a description and a selected flag. generateRootScreen
 * appends root rows in a fixed order: network, users, business units, departments, basic groups.
 * Each root is gated by its flag, and the three group-type roots are also dropped when the string
 * provider has no name for that type.
 */
package com.vallelix.feature.groupselection.util

import com.vallelix.controller.recipient.RecipientViewHolder
import com.vallelix.controller.recipient.RecipientsStringProvider
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.module.data.model.api.response.GroupTypeResponse
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.ui.models.GroupSelectionUiModel
import com.vallelix.usecase.IconStringProvider
import javax.inject.Inject

/**
 * Holds no mutable state of its own, so each result depends only on the arguments and the three
 * injected providers.
 */
class GroupSelectionUiMapper @Inject constructor(
    private val iconStringProvider: IconStringProvider,
    private val recipientsStringProvider: RecipientsStringProvider,
    private val groupSelectionStringProvider: GroupSelectionStringProvider
) {

    /**
     * Leaves description and isSelected at the GroupSelectionUiModel defaults; a missing
     * endUserMetadata counts as not a member.
     */
    fun mapToUiModel(groupModel: GroupModel): GroupSelectionUiModel {
        return GroupSelectionUiModel(
            groupEid = groupModel.eid,
            parentEid = groupModel.parent?.eid,
            parentName = groupModel.parent?.name,
            avatarText = getGroupTextAvatar(groupModel.groupType),
            avatarUrl = groupModel.defaultEmblemThumbnailUrl,
            name = groupModel.name,
            groupType = groupModel.groupType,
            hasChildren = groupModel.groupType == GroupType.BUSINESS_UNIT,
            isMember = groupModel.endUserMetadata?.isMember ?: false
        )
    }

    /**
     * Selection is matched by eid with a linear contains, so with selectedGroupEids ["a", "b"] a
     * group whose eid is "b" maps with isSelected true. The groupTypes list is passed through only
     * to build the description.
     */
    fun mapToUiModel(
        groupModel: RecipientGroupModel,
        groupTypes: List<GroupTypeResponse>,
        selectedGroupEids: List<String>
    ): GroupSelectionUiModel {
        return GroupSelectionUiModel(
            groupEid = groupModel.eid,
            parentEid = groupModel.parent?.eid,
            parentName = groupModel.parent?.name,
            avatarText = getGroupTextAvatar(groupModel.groupType),
            avatarUrl = groupModel.defaultEmblemThumbnailUrl,
            name = groupModel.name,
            groupType = groupModel.groupType,
            hasChildren = groupModel.groupType == GroupType.BUSINESS_UNIT,
            isMember = groupModel.endUserMetadata?.isMember ?: false,
            description = getRecipientGroupDescription(groupModel, groupTypes),
            isSelected = selectedGroupEids.contains(groupModel.eid)
        )
    }

    /**
     * groupType is nullable here: when it is null the avatar text is null and hasChildren is
     * false. A null name becomes an empty string.
     */
    fun mapToUiModel(groupModel: RecipientModel): GroupSelectionUiModel {
        return GroupSelectionUiModel(
            groupEid = groupModel.eid,
            parentEid = groupModel.parent?.eid,
            parentName = groupModel.parent?.name,
            avatarText = groupModel.groupType?.let { getGroupTextAvatar(it) },
            avatarUrl = groupModel.thumbnailUrl,
            name = groupModel.name.orEmpty(),
            groupType = groupModel.groupType,
            hasChildren = groupModel.groupType == GroupType.BUSINESS_UNIT,
            isMember = groupModel.endUserMetadata?.isMember == true
        )
    }

    /**
     * Rows come out in the order of the checks below, not the order of the flags. For example,
     * with only showUsers and showDepartments set, the result is the users row followed by the
     * departments row, or just the users row if no department type name is found.
     */
    fun generateRootScreen(
        showUsers: Boolean,
        showNetwork: Boolean,
        showBusinessUnits: Boolean,
        showDepartments: Boolean,
        showBasicGroups: Boolean,
        groupTypes: List<GroupTypeResponse>,
        type: GroupSelectionCollectionType,
        networkEid: String?
    ): List<GroupSelectionUiModel> {
        val roots = mutableListOf<GroupSelectionUiModel>()
        // The network row needs both the flag and a non-null eid; with showNetwork true and
        // networkEid null, no row is added.
        if (showNetwork && networkEid != null) {
            addNetworkRootItem(roots, networkEid)
        }
        if (showUsers) {
            addUsersRootItem(roots, type)
        }
        if (showBusinessUnits) {
            addBusinessUnitRootItem(roots, groupTypes)
        }
        if (showDepartments) {
            addDepartmentRootItem(roots, groupTypes)
        }
        if (showBasicGroups) {
            addBasicGroupRootItem(roots, groupTypes)
        }
        return roots
    }

    /**
     * Uses the constant key "ALL_PEOPLE" rather than a real group eid. hasChildren is true only
     * for RecipientPickerForTasks, so the row can be expanded only in that picker.
     */
    private fun addUsersRootItem(roots: MutableList<GroupSelectionUiModel>, type: GroupSelectionCollectionType) {
        roots.add(
            GroupSelectionUiModel(
                groupEid = "ALL_PEOPLE",
                avatarText = iconStringProvider.users,
                name = groupSelectionStringProvider.getUsersTitle(type),
                description = groupSelectionStringProvider.getUsersDescription(type),
                hasChildren = type is GroupSelectionCollectionType.RecipientPickerForTasks
            )
        )
    }

    /**
     * Unlike the other roots, this row carries the real networkEid as its groupEid and is tagged
     * GroupType.NETWORK, with no children.
     */
    private fun addNetworkRootItem(roots: MutableList<GroupSelectionUiModel>, networkEid: String) {
        roots.add(
            GroupSelectionUiModel(
                groupEid = networkEid,
                avatarText = iconStringProvider.globe,
                name = groupSelectionStringProvider.getNetworkTitle(),
                description = groupSelectionStringProvider.getNetworkDescription(),
                groupType = GroupType.NETWORK,
                hasChildren = false
            )
        )
    }

    /**
     * The business unit, department and basic group roots all follow one pattern. Each looks up a
     * display name by the parent type id in groupTypes and adds a row with a constant key and
     * hasChildren true only when that name is non-null.
     */
    private fun addBusinessUnitRootItem(roots: MutableList<GroupSelectionUiModel>, groupTypes: List<GroupTypeResponse>) {
        val groupName = recipientsStringProvider.getGroupTypeName(RecipientViewHolder.Type.BUSINESS_UNITS_PARENT.groupTypeId, groupTypes)
        if (groupName != null) {
            roots.add(
                GroupSelectionUiModel(
                    groupEid = "BUSINESS_UNIT",
                    avatarText = iconStringProvider.building,
                    name = groupName,
                    hasChildren = true
                )
            )
        }
    }

    private fun addDepartmentRootItem(roots: MutableList<GroupSelectionUiModel>, groupTypes: List<GroupTypeResponse>) {
        val groupName = recipientsStringProvider.getGroupTypeName(RecipientViewHolder.Type.DEPARTMENTS_PARENT.groupTypeId, groupTypes)
        if (groupName != null) {
            roots.add(
                GroupSelectionUiModel(
                    groupEid = "GLOBAL_DEPARTMENT",
                    avatarText = iconStringProvider.sitemap,
                    name = groupName,
                    hasChildren = true
                )
            )
        }
    }

    private fun addBasicGroupRootItem(roots: MutableList<GroupSelectionUiModel>, groupTypes: List<GroupTypeResponse>) {
        val groupName = recipientsStringProvider.getGroupTypeName(RecipientViewHolder.Type.GROUPS_PARENT.groupTypeId, groupTypes)
        if (groupName != null) {
            roots.add(
                GroupSelectionUiModel(
                    groupEid = "BASIC_GROUPS",
                    avatarText = iconStringProvider.users,
                    name = groupName,
                    hasChildren = true
                )
            )
        }
    }

    /**
     * Only types accepted by shouldAddDescription get text. A LOCAL_DEPARTMENT with a parent uses
     * the parent's name, while a LOCAL_DEPARTMENT without a parent falls through to the generic
     * description. A DEPARTMENT gets the global wording.
     */
    private fun getRecipientGroupDescription(model: RecipientGroupModel, groupTypes: List<GroupTypeResponse>): String? {
        return if (shouldAddDescription(model)) {
            // Local departments with a parent are described together with the parent's name
            val parent = model.parent
            if (parent != null && model.groupType == GroupType.LOCAL_DEPARTMENT) {
                recipientsStringProvider.getGroupTypeDescriptionWithParent(model.groupType.type, parent.name, groupTypes)
            } else if (model.groupType == GroupType.DEPARTMENT) {
                recipientsStringProvider.getGroupTypeDescriptionGlobal(model.groupType.type, groupTypes)
            } else {
                recipientsStringProvider.getGroupTypeDescription(model.groupType.type, true, groupTypes)
            }
        } else {
            null
        }
    }

    /**
     * True for DEPARTMENT, LOCAL_DEPARTMENT and any type GroupType.isBasicGroup accepts; every
     * other type gets a null description.
     */
    private fun shouldAddDescription(model: RecipientGroupModel): Boolean {
        return model.groupType == GroupType.DEPARTMENT || model.groupType == GroupType.LOCAL_DEPARTMENT || GroupType.isBasicGroup(model.groupType)
    }

    /**
     * NETWORK shares the users icon with the users root row. Types not listed here, basic groups
     * included, get no text avatar when mapped.
     */
    private fun getGroupTextAvatar(type: GroupType): String? {
        return when (type) {
            GroupType.NETWORK -> iconStringProvider.users
            GroupType.BUSINESS_UNIT -> iconStringProvider.building
            GroupType.DEPARTMENT, GroupType.LOCAL_DEPARTMENT -> iconStringProvider.sitemap
            else -> null
        }
    }
}
