/*
 * Turns a domain group option into the row model that the options list shows. Title and
 * description text come from the injected string provider, which gets only the type for the title
 * but the whole model for the description. The drawable is chosen here from the option type.
 */
package com.vallelix.feature.options.group

import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import javax.inject.Inject

import nl.vallelix.talpabackstage.R

class GroupOptionsMapper @Inject constructor(private val groupOptionStringProvider: GroupOptionsStringProvider) {

    fun mapGroupOption(groupOptionModel: GroupOptionModel): GroupOptionUiModel =
        GroupOptionUiModel(
            groupOptionModel.type,
            groupOptionStringProvider.getTitle(groupOptionModel.type),
            getIcon(groupOptionModel.type),
            groupOptionStringProvider.getDescription(groupOptionModel)
        )

    /**
     * The when has no else branch, so adding a new GroupOptionType value stops this from compiling
     * until it gets an icon.
     */
    private fun getIcon(type: GroupOptionType): Int = when (type) {
        GroupOptionType.JOIN, GroupOptionType.REQUEST_MEMBERSHIP -> R.drawable.ic_users_solid
        GroupOptionType.LEAVE -> R.drawable.search_close_icon
        GroupOptionType.TURN_ON_NOTIFICATIONS -> R.drawable.ic_bell
        GroupOptionType.TURN_OFF_NOTIFICATIONS -> R.drawable.ic_bell_slash
    }
}
