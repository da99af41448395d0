/*
 * Re-emits each result of the interactor's validateEmail flow for the action and returns once that
 * flow has completed.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<EmailConfirmationResult>.emitValidateEmail(
    interactor: EmailConfirmationInteractor,
    action: EmailConfirmationAction.ValidateEmail,
) {
    return emitAll(flow = interactor.validateEmail(action))
}
