/*
 * Models menu entries for the UI as a closed set of variants that share an id, title, icon and
 * entry type, and differ in what the entry points to: a URI, an app id with a URI, an in-app
 * destination, or a legacy app entry. MenuItemWithUri lets callers read the URI of either
 * URI-bearing variant without matching each one.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.module.data.model.domain.MenuItemEntryType
import com.vallelix.ui.navigation.NavigateTo
import java.net.URI

/**
 * The shared values are open so each data subclass can redeclare them as constructor properties,
 * which puts them in its equals, hashCode and copy.
 */
sealed class MenuItemUiModel(
    open val uiId: Int,
    open val title: String,
    open val icon: MenuIcon,
    open val menuEntryType: MenuItemEntryType
) {

    interface MenuItemWithUri {
        val uri: URI
    }

    /**
     * uiId comes after the defaulted entry type and has no default, so positional calls must still
     * pass the type.
     */
    data class MenuItemEntry(
        override val uri: URI,
        override val title: String,
        override val icon: MenuIcon,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN,
        override val uiId: Int,
    ) : MenuItemUiModel(uiId, title, icon, menuEntryType), MenuItemWithUri

    data class MenuItemAppEntry(
        val appEid: String,
        override val uri: URI,
        override val title: String,
        override val icon: MenuIcon,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN,
        override val uiId: Int,
    ) : MenuItemUiModel(uiId, title, icon, menuEntryType), MenuItemWithUri

    data class InternalDestinationEntry(
        override val title: String,
        override val icon: MenuIcon,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN,
        override val uiId: Int,
        val navigateTo: NavigateTo,
    ) : MenuItemUiModel(uiId, title, icon, menuEntryType)

    /**
     * Carries only the shared fields and no target.
     */
    data class LegacyFeatureEntry(
        override val title: String,
        override val icon: MenuIcon,
        override val uiId: Int,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN,
    ) : MenuItemUiModel(uiId, title, icon, menuEntryType)

    data class LegacyExternalAppEntry(
        override val title: String,
        override val icon: MenuIcon,
        override val uiId: Int,
        val appEntry: AppEntry,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemUiModel(uiId, title, icon, menuEntryType)

    /**
     * A closed set, so a when over the icon kinds needs no else branch.
     */
    sealed class MenuIcon {
        data object NoIcon : MenuIcon()
        data class FontAwesomeIcon(val name: String) : MenuIcon()
        data class ResourceIcon(val resourceId: Int) : MenuIcon()
        data class UrlIcon(val url: String) : MenuIcon()
        data class UnicodeIcon(val unicode: String) : MenuIcon()
    }
}
