/*
 * UI state for routing to an external app. Each instance, copies included, builds its own
 * UiStateWithIdDelegate, which stays outside data-class equality.
 */
package com.vallelix.feature.moremenu.navigation.apps

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class ExternalAppRouterState(
    val navigateTo: OneShot<NavigateToExternalApp>,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate()
