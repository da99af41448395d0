/*
 * Streams the interactor's makeEmailPrimary results for the action into the receiver and suspends
 * until that flow completes.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<EmailConfirmationResult>.emitMakeEmailPrimary(
    interactor: EmailConfirmationInteractor,
    action: EmailConfirmationAction.MakeEmailPrimary,
) {
    return emitAll(flow = interactor.makeEmailPrimary(action))
}
