/*
 * Pipes each result of interactor.initRecipientGroups into this collector; the call suspends until
 * that flow completes.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<ComposeEventResult>.emitInitRecipientGroups(
    interactor: ComposeEventInteractor,
    recipient: ComposeEventActions.InitRecipient,
) = emitAll(interactor.initRecipientGroups(recipient))
