/*
 * Actions for the network-selection screen: check whether a network requires a primary email,
 * navigate to a NavigationFromSelectNetwork destination, show a no-network message, or check for
 * an invite.
 */
package com.vallelix.feature.selectnetwork

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.viewmodel.rx.Action

sealed class SelectNetworkAction : Action {
    data class CheckPrimaryEmailRequired(val network: NetworkResponse) : SelectNetworkAction()
    data class NavigationNext(val navigationFromSelectNetwork: NavigationFromSelectNetwork) : SelectNetworkAction()
    data object ShowNoNetworkMessage : SelectNetworkAction()
    data object CheckNetworkInvite: SelectNetworkAction()
}
