/*
 * Carries the app's name, entry and network eid needed to open it.
 */
package com.vallelix.feature.moremenu.navigation.apps

import com.vallelix.module.data.model.domain.AppEntry

data class NavigateToExternalApp(
    val name: String,
    val entry: AppEntry,
    val networkEid: String
)
