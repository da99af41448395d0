/*
 * Destinations reachable after network selection: account activation with its UI model, the
 * timeline, or email confirmation with the network's id, name and optional thumbnail.
 */
package com.vallelix.feature.selectnetwork

import com.vallelix.feature.activation.ActivateAccountUIModel

sealed class NavigationFromSelectNetwork {
    data class ActivateAccount(
        val accountDataModel: ActivateAccountUIModel,
    ) : NavigationFromSelectNetwork()

    data object Timeline : NavigationFromSelectNetwork()

    data class ConfirmEmail(
        val networkEid: String,
        val networkName: String,
        val networkThumbnail: String?,
    ) : NavigationFromSelectNetwork()
}
