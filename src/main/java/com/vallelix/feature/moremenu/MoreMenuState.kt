package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.ui.models.MenuItemUiModel
import com.vallelix.ui.navigation.NavigateTo
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The more menu: the profile header, the menu entries by view id, their badge counts and which of
 * the built-in entries the user may see.
 */
data class MoreMenuState(
    val userProfile: UserProfileUiModel,
    val menuItems: Map<Int, MenuItemUiModel>,
    val showBadges: Boolean,
    val badgeCountMap: Map<MenuItemEntryType, Int>,
    val canSeeOrganization: Boolean,
    val canSeeFiles: Boolean,
    val canSeeEvents: Boolean,
    val error: OneShot<Throwable?>,
    val navigateTo: OneShot<NavigateTo?>,
    val permissionNeeded: OneShot<Unit?>,
) : UiStateWithId by UiStateWithIdDelegate()
