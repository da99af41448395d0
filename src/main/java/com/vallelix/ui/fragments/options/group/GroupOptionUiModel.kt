/*
 * Data for one row in the group options list. The row shows description only when it is non-blank.
 */
package com.vallelix.ui.fragments.options.group

import androidx.annotation.DrawableRes

import com.vallelix.module.data.model.domain.GroupOptionType

data class GroupOptionUiModel(
    val type: GroupOptionType,
    val title: String,
    @DrawableRes val icon: Int,
    val description: String? = null
)
