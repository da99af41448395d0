/*
 * Router action that asks for navigation to the app with the given id.
 */
package com.vallelix.feature.moremenu.navigation.apps

sealed class ExternalAppRouterAction {
    data class NavigateToApp(val appEid: String) : ExternalAppRouterAction()
}
