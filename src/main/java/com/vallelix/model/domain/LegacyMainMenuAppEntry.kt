/*
 * Carries an AppEntry for the main menu together with its display name, optional icon string and
 * integer uiId.
 */
package com.vallelix.model.domain

import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.module.data.model.domain.IMenuModel

internal data class LegacyMainMenuAppEntry(
    val name: String,
    val icon: String? = null,
    val uiId: Int,
    val appEntry: AppEntry
) : IMenuModel
