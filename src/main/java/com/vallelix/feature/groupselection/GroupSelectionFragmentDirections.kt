package com.vallelix.feature.groupselection

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.vallelix.talpabackstage.R

/**
 * Directions of the group selection list: the same list again, for a group's sub-groups.
 */
class GroupSelectionFragmentDirections private constructor() {
    private data class ActionSelectGroupsFragmentSelf(
        val groupEid: String?
    ) : NavDirections {
        override val actionId = R.id.action_selectGroupsFragment_self

        override val arguments: Bundle
            get() = GroupSelectionFragmentArgs(groupEid).toBundle()
    }

    companion object {
        fun actionSelectGroupsFragmentSelf(groupEid: String?): NavDirections = ActionSelectGroupsFragmentSelf(groupEid)
    }
}
