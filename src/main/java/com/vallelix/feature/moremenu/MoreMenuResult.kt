/*
 * Outcomes for the more menu, matching the fields of MoreMenuState: the loaded profile with which
 * built-in entries the user may see, the menu entries, badge counts per entry type, a navigation
 * target, an error, or a request for the storage permission.
 */
package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.ui.navigation.NavigateTo

sealed class MoreMenuResult {
    data class UserProfileLoaded(
        val userModel: UserModel,
        val network: NetworkResponse,
        val canSeeOrganization: Boolean,
        val canSeeFiles: Boolean,
        val canSeeEvents: Boolean,
    ) : MoreMenuResult()

    /** showBadges is on when the network's menu shows counts, e.g. new tasks. */
    data class MenuLoaded(val menuItems: List<IMenuModel>, val showBadges: Boolean) : MoreMenuResult()

    /**
     * Counts are keyed by entry type, not by the entry's position in the menu.
     */
    data class BadgeUpdated(val badgeCounts: Map<MenuItemEntryType, Int>) : MoreMenuResult()

    data class Navigation(val navigateTo: NavigateTo) : MoreMenuResult()

    data class Error(val error: Throwable) : MoreMenuResult()

    /** Opening a file needs the storage permission first. */
    data object PermissionNeeded : MoreMenuResult()
}
