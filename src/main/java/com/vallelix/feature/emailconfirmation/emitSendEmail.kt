/*
 * Forwards the interactor's sendEmail results into the receiving collector, and an exception from
 * that flow propagates to the caller.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<EmailConfirmationResult>.emitSendEmail(
    interactor: EmailConfirmationInteractor,
    action: EmailConfirmationAction.SendEmail,
) {
    return emitAll(flow = interactor.sendEmail(action))
}
