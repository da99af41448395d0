package com.vallelix.feature.groupselection

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the group selection list (group_selection graph): the group whose
 * sub-groups are listed, null for the top-level list.
 */
data class GroupSelectionFragmentArgs(
    val groupEid: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("groupEid", groupEid) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupSelectionFragmentArgs {
            bundle.setClassLoader(GroupSelectionFragmentArgs::class.java.classLoader)
            return GroupSelectionFragmentArgs(bundle.getString("groupEid"))
        }
    }
}
