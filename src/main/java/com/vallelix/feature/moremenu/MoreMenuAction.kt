/*
 * Sealed hierarchy, so a when over MoreMenuAction can be exhaustive. Every action except
 * OpenProfileScreen carries the network id it targets.
 */
package com.vallelix.feature.moremenu

sealed class MoreMenuAction {
    data object OpenProfileScreen : MoreMenuAction()
    data class PreviewFile(val networkEid: String, val fileEid: String) : MoreMenuAction()
    data class RefreshMenu(val networkEid: String) : MoreMenuAction()
    data class Subscribe(val networkEid: String) : MoreMenuAction()
}
