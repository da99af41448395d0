/*
 * Converts a list of menu domain models into a map from view id to UI entry for the more-menu
 * screen. mapToUiModel checks each entry's runtime type. MenuItemModel entries get a newly
 * requested view id and one of three UI entry kinds. Legacy app and legacy feature entries keep
 * their own uiId and go through the private converters, and any other entry is dropped. Legacy
 * feature titles come from the injected StringProvider. Server icons are resolved by the top-level
 * helper at the end of the file.
 */
package com.vallelix.ui.models.mappers

import com.vallelix.model.domain.LegacyFeatureMenuModel
import com.vallelix.model.domain.LegacyMainMenuAppEntry
import com.vallelix.module.data.model.domain.IMenuModel
import com.vallelix.module.data.model.domain.IconModel
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.storage.repository.menu.MenuRepository
import com.vallelix.ui.models.MenuItemUiModel
import com.vallelix.ui.models.MenuItemUiModel.MenuIcon
import com.vallelix.ui.navigation.toNavigation
import com.vallelix.usecase.StringProvider
import com.vallelix.util.UiUtils
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class MoreMenuUiMappers @Inject constructor(private val stringProvider: StringProvider) {

    /**
     * The keys are the uiId values, and toMap keeps insertion order, so the map iterates in input
     * order. If two legacy entries share a uiId, only the later one survives.
     */
    fun mapToUiModel(menuList: List<IMenuModel>): Map<Int, MenuItemUiModel> {
        return menuList.mapNotNull { menuItem ->
            when (menuItem) {
                is MenuItemModel -> {
                    // An id is requested for every MenuItemModel on every call, so the same menu
                    // mapped twice can get different keys for these entries. Legacy entries reuse
                    // the id stored on the model.
                    val uiId = UiUtils.generateViewId()
                    // InternalDestination and App are matched first. Any other MenuItemModel
                    // subtype becomes a plain MenuItemEntry that carries only its uri, with no
                    // navigation target or app eid.
                    val uiModel = when (menuItem) {
                        is MenuItemModel.InternalDestination -> MenuItemUiModel.InternalDestinationEntry(
                            title = menuItem.title,
                            icon = menuItem.icon.toMenuIconUiModel(),
                            navigateTo = menuItem.urlType.toNavigation(),
                            menuEntryType = menuItem.menuEntryType,
                            uiId = uiId
                        )

                        is MenuItemModel.App -> MenuItemUiModel.MenuItemAppEntry(
                            appEid = menuItem.eid,
                            uri = menuItem.uri,
                            title = menuItem.title,
                            icon = menuItem.icon.toMenuIconUiModel(),
                            menuEntryType = menuItem.menuEntryType,
                            uiId = uiId
                        )

                        else -> MenuItemUiModel.MenuItemEntry(
                            uri = menuItem.uri,
                            title = menuItem.title,
                            icon = menuItem.icon.toMenuIconUiModel(),
                            menuEntryType = menuItem.menuEntryType,
                            uiId = uiId
                        )
                    }
                    // The same uiId is used as the map key and stored inside the UI model, so a
                    // lookup by key and the model's own uiId agree.
                    uiId to uiModel
                }
                is LegacyMainMenuAppEntry -> menuItem.uiId to menuItem.toLegacyExternalAppEntry()
                is LegacyFeatureMenuModel -> menuItem.uiId to menuItem.toLegacyFeatureEntry()
                else -> null
            }
        }.toMap()
    }

    /**
     * Each legacy feature type maps to a fixed localized title and drawable, and the uiId is
     * carried over unchanged. The when has no else branch, so as an expression it must cover every
     * value of type. A new MenuItems value needs its own branch here before this compiles.
     */
    private fun LegacyFeatureMenuModel.toLegacyFeatureEntry(): MenuItemUiModel.LegacyFeatureEntry {
        return when (type) {
            MenuRepository.MenuItems.FEATURED -> MenuItemUiModel.LegacyFeatureEntry(
                title = stringProvider.getStringById(R.string.MENU_ITEM_FEATURED),
                icon = MenuItemUiModel.MenuIcon.ResourceIcon(resourceId = R.drawable.ic_star_regular),
                uiId = uiId
            )

            MenuRepository.MenuItems.FILES -> MenuItemUiModel.LegacyFeatureEntry(
                title = stringProvider.getStringById(R.string.MENU_ITEM_FILES),
                icon = MenuItemUiModel.MenuIcon.ResourceIcon(resourceId = R.drawable.ic_file_alt_regular),
                uiId = uiId
            )

            MenuRepository.MenuItems.PEOPLE -> MenuItemUiModel.LegacyFeatureEntry(
                title = stringProvider.getStringById(R.string.MENU_ITEM_PERSONS),
                icon = MenuItemUiModel.MenuIcon.ResourceIcon(resourceId = R.drawable.ic_user_regular),
                uiId = uiId
            )

            MenuRepository.MenuItems.GROUPS -> MenuItemUiModel.LegacyFeatureEntry(
                title = stringProvider.getStringById(R.string.MENU_ITEM_GROUPS),
                icon = MenuItemUiModel.MenuIcon.ResourceIcon(resourceId = R.drawable.ic_users_regular),
                uiId = uiId
            )

            MenuRepository.MenuItems.EVENTS -> MenuItemUiModel.LegacyFeatureEntry(
                title = stringProvider.getStringById(R.string.MENU_ITEM_EVENTS),
                icon = MenuItemUiModel.MenuIcon.ResourceIcon(resourceId = R.drawable.ic_calendar_alt_regular),
                uiId = uiId
            )

            MenuRepository.MenuItems.ORGANIZATION -> MenuItemUiModel.LegacyFeatureEntry(
                title = stringProvider.getStringById(R.string.MENU_ITEM_ORGANIZATION),
                icon = MenuItemUiModel.MenuIcon.ResourceIcon(resourceId = R.drawable.ic_building_regular),
                uiId = uiId
            )
        }
    }

    /**
     * The legacy name becomes the title. A null icon gives NoIcon, and any non-null icon string is
     * wrapped as a UnicodeIcon without the empty check that toMenuIconUiModel applies.
     */
    private fun LegacyMainMenuAppEntry.toLegacyExternalAppEntry(): MenuItemUiModel.LegacyExternalAppEntry {
        return MenuItemUiModel.LegacyExternalAppEntry(
            title = name,
            appEntry = appEntry,
            icon = icon?.let { MenuIcon.UnicodeIcon(it) } ?: MenuIcon.NoIcon,
            uiId = uiId
        )
    }
}

/**
 * The first non-empty field wins, in the order unicode, name, url, and both null and "" count as
 * missing. For example, unicode "" with name "star" gives FontAwesomeIcon("star") even if url is
 * also set.
 */
private fun IconModel.toMenuIconUiModel(): MenuIcon {
    return when {
        !unicode.isNullOrEmpty() -> MenuIcon.UnicodeIcon(unicode)
        !name.isNullOrEmpty() -> MenuIcon.FontAwesomeIcon(name)
        !url.isNullOrEmpty() -> MenuIcon.UrlIcon(url)
        else -> MenuIcon.NoIcon
    }
}
