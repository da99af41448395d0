/*
 * Turns a ConfirmEmailClicked action into a single OnConfirmEmailClicked result that carries the
 * same email.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<EmailConfirmationResult>.emitConfirmEmailClicked(
    action: EmailConfirmationAction.ConfirmEmailClicked
) {
    // emitAll over a one-element flowOf emits exactly one value, just as a direct emit would.
    emitAll(
        flowOf(
            EmailConfirmationResult.OnConfirmEmailClicked(action.email)
        )
    )
}
