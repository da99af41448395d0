/*
 * Relays the interactor's confirmEmail results for this action into the receiving collector.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<EmailConfirmationResult>.emitConfirmEmail(
    interactor: EmailConfirmationInteractor,
    action: EmailConfirmationAction.ConfirmEmail,
) {
    // Returns only after that flow completes.
    return emitAll(flow = interactor.confirmEmail(action))
}
