/*
 * Pairs a menu item type from MenuRepository with the integer uiId it is shown under.
 */
package com.vallelix.model.domain

import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.storage.repository.menu.MenuRepository

internal data class LegacyFeatureMenuModel (
    val uiId: Int,
    val type: MenuRepository.MenuItems
) : IMenuModel
