/*
 * Results of the network picker, one subclass per outcome the picker state reacts to. Most of them
 * carry the responses the next step needs, such as the network and the WhoAmI response.
 */
package com.vallelix.feature.selectnetwork

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.WhoAmIResponse
import com.vallelix.viewmodel.rx.Result

sealed class SelectNetworkResults : Result {
    /**
     * Carries a flag, so the same result can both show and hide the loading indicator.
     */
    data class LoadingStarted(val isLoading: Boolean) : SelectNetworkResults()

    /**
     * isEmailConfirmEnabled: the picked network activates accounts by primary e-mail.
     */
    data class OnCheckPrimaryEmailRequired(
        val network: NetworkResponse,
        val whoAmIResponse: WhoAmIResponse,
        val isEmailConfirmEnabled: Boolean,
    ) : SelectNetworkResults()

    data class OnCheckNetworkInvite(val whoAmIResponse: WhoAmIResponse) : SelectNetworkResults()
    data class OnNavigationNext(val navigationFromSelectNetwork: NavigationFromSelectNetwork) : SelectNetworkResults()
    /**
     * Carries no data, so a single shared instance is enough.
     */
    data object OnShowNoNetworkMessage : SelectNetworkResults()
    data class OnError(val throwable: Throwable) : SelectNetworkResults()
}
