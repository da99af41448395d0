/*
 * Defines the one action that requests a group's details by its network and group ids.
 */
package com.vallelix.feature.groups

import com.vallelix.viewmodel.rx.Action

sealed class GroupDetailsAction : Action {
    data class LoadGroupDetails(
        val networkEid: String,
        val groupEid: String
    ) : GroupDetailsAction()
}
