/*
 * Emits exactly one GoToTimeline result without calling any interactor, and the action's contents
 * do not affect the output.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<EmailConfirmationResult>.emitGoToTimeline(
    action: EmailConfirmationAction.GoToTimeline,
) {
    return emitAll(flow = flowOf(EmailConfirmationResult.GoToTimeline))
}
