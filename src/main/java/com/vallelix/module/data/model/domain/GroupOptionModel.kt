package com.vallelix.module.data.model.domain

/**
 * An option the user has on a group, with what the texts for it depend on.
 */
data class GroupOptionModel(
    val type: GroupOptionType,
    val groupType: GroupType,
    val localizedGroupType: LocalizedGroupType?
) {
    val isBasicGroup: Boolean
        get() = GroupType.isBasicGroup(groupType)

    val isOrganizationalGroup: Boolean
        get() = groupType == GroupType.BUSINESS_UNIT || groupType == GroupType.DEPARTMENT ||
            groupType == GroupType.LOCAL_DEPARTMENT
}
