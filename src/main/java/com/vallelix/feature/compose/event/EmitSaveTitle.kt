/*
 * Relays every result from interactor.saveTitle into this collector, suspending until that flow
 * has completed.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<ComposeEventResult>.emitSaveTitle(
    interactor: ComposeEventInteractor,
    title: ComposeEventActions.SaveTitle,
) = emitAll(interactor.saveTitle(title))
