package com.vallelix.ui.activities

import com.vallelix.module.data.model.api.response.NetworkResponse

/**
 * The network picker as SelectNetworkPresenter drives it: the list, the loading and error states,
 * and the step that follows a chosen network.
 */
interface SelectNetworkView {
    fun storeNetworkCount(networks: List<NetworkResponse?>)

    fun showNetworks(networks: List<NetworkResponse?>)

    fun onNetworksNotAvailable()

    fun updateNetworkColors(network: NetworkResponse)

    fun logOut(e: Throwable?)

    fun navigateUp()

    fun openTimeline(networkResponse: NetworkResponse)

    fun openSetPasswordActivity(network: NetworkResponse)

    fun storePendingTermsAvailable()

    fun displayTermsDialog(network: NetworkResponse)

    fun displayPrivacyDialog(network: NetworkResponse)

    fun showRetryLayout()

    fun showConnectionError()

    fun showAuthenticationError()

    fun setLoadingVisible(visible: Boolean)

    fun hasCallingActivity(): Boolean
}
