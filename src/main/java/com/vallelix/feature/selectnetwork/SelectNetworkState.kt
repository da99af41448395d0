package com.vallelix.feature.selectnetwork

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * Every field is a one-time event for the network picker: the checks to resolve, where to go
 * next, the no-network message, errors and the loading indicator.
 */
data class SelectNetworkState(
    val onCheckPrimaryEmailRequired: OneShot<SelectNetworkResults.OnCheckPrimaryEmailRequired>,
    val onCheckNetworkInvite: OneShot<SelectNetworkResults.OnCheckNetworkInvite>,
    val navigationNext: OneShot<NavigationFromSelectNetwork>,
    val onShowNoNetworkMessage: OneShot<Unit?>,
    val onError: OneShot<Throwable>,
    val isLoading: OneShot<Boolean>,
) : UiStateWithId by UiStateWithIdDelegate()
