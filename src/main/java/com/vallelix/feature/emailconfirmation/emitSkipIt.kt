/*
 * Emits a single SkipIt result whatever the action contains, with no interactor call or other
 * work.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<EmailConfirmationResult>.emitSkipIt(
    action: EmailConfirmationAction.SkipIt,
) {
    return emitAll(flow = flowOf(EmailConfirmationResult.SkipIt))
}
