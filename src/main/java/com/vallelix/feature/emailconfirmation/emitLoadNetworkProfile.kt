/*
 * Relays every result from the interactor's loadNetworkProfile flow for this action into the
 * receiving collector, in order.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<EmailConfirmationResult>.emitLoadNetworkProfile(
    interactor: EmailConfirmationInteractor,
    action: EmailConfirmationAction.LoadNetworkProfile,
) {
    return emitAll(flow = interactor.loadNetworkProfile(action))
}
