package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.GroupType

/**
 * A row of the group picker: a group, or one of the fixed root rows (all people, network, group
 * types). A row with children opens the next level instead of being picked.
 */
data class GroupSelectionUiModel(
    val groupEid: String,
    val name: String,
    val avatarText: String? = null,
    val avatarUrl: String? = null,
    val description: String? = null,
    val parentEid: String? = null,
    val parentName: String? = null,
    val groupType: GroupType? = null,
    val hasChildren: Boolean = false,
    val isMember: Boolean = false,
    val isSelected: Boolean = false,
    val enabled: Boolean = true,
)
