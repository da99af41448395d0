package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.net.URI

/**
 * The network's custom more menu.
 */
data class MenuResponse(
    val menuItems: List<MenuItem>
) {
    data class MenuItem(
        @SerializedName("type") private val menuType: MenuType?,
        val context: Context
    ) {
        /**
         * UNKNOWN for a kind this app does not know.
         */
        val type: MenuType
            get() = menuType ?: MenuType.UNKNOWN

        enum class MenuType {
            @SerializedName("feature") FEATURE,
            @SerializedName("app") APP,
            @SerializedName("page") PAGE,
            @SerializedName("link") LINK,
            UNKNOWN
        }
    }

    /**
     * eid is set for apps and pages; isInternalLink tells a link to open inside the app.
     */
    data class Context(
        val uri: URI,
        val title: String,
        val icon: MenuIcon,
        val itemName: MenuItemName?,
        @SerializedName("EID") val eid: String?,
        @SerializedName("internalLink") val isInternalLink: Boolean
    )

    data class MenuIcon(
        val name: String?,
        val unicode: String?,
        val url: String?
    )

    /**
     * Names of built-in features; any other name reads as null.
     */
    enum class MenuItemName {
        @SerializedName("tasks") TASKS,
        @SerializedName("journeys") JOURNEYS
    }
}
