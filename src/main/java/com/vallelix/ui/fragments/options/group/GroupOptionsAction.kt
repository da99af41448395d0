/*
 * Actions accepted by the group options interactor. LoadData carries the groupEid and networkEid
 * to fetch options for.
 */
package com.vallelix.ui.fragments.options.group

sealed class GroupOptionsAction {
    data class LoadData(
        val groupEid: String,
        val networkEid: String
    ) : GroupOptionsAction()
}
