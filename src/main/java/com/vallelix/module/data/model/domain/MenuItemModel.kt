/*
 * Models menu entries as a closed set of six variants that share a URI, title, icon and entry
 * type, so a `when` over the kind can be exhaustive without an else branch. Each variant has its
 * own Moshi-generated adapter, but the base class has none.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * Each subclass overrides every property and passes it here, so base and subclass values match.
 */
sealed class MenuItemModel(
    open val uri: URI,
    open val title: String,
    open val icon: IconModel,
    open val menuEntryType: MenuItemEntryType
) : IMenuModel {

    /**
     * eid takes part in equals and hashCode, so two Apps with the same URI but different eid are
     * unequal.
     */
    @JsonClass(generateAdapter = true)
    data class App(
        val eid: String,
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    @JsonClass(generateAdapter = true)
    data class ExternalLink(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    @JsonClass(generateAdapter = true)
    data class Feature(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    /**
     * urlType has no default, so Moshi rejects JSON that lacks it, while a missing menuEntryType
     * becomes UNKNOWN.
     */
    @JsonClass(generateAdapter = true)
    data class InternalDestination(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        val urlType: UrlType,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    @JsonClass(generateAdapter = true)
    data class InternalLink(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)

    @JsonClass(generateAdapter = true)
    data class Page(
        override val uri: URI,
        override val title: String,
        override val icon: IconModel,
        override val menuEntryType: MenuItemEntryType = MenuItemEntryType.UNKNOWN
    ) : MenuItemModel(uri, title, icon, menuEntryType)
}
