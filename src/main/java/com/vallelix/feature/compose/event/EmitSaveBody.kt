/*
 * Relays each result of interactor.saveBody into this collector and returns once that flow
 * completes.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<ComposeEventResult>.emitSaveBody(
    interactor: ComposeEventInteractor,
    body: ComposeEventActions.SaveBody,
) = emitAll(interactor.saveBody(body))
