/*
 * The interactor emits one of two results: a loaded app with its network eid, or a failure.
 */
package com.vallelix.feature.moremenu.navigation.apps

import com.vallelix.module.data.model.domain.ApplicationModel

sealed class ExternalAppRouterResult {
    data class AppLoaded(val networkEid: String, val app: ApplicationModel) : ExternalAppRouterResult()
    data class Error(val error: Throwable) : ExternalAppRouterResult()
}
