/*
 * Forwards each result of interactor.saveLocation into this collector, returning only after that
 * flow finishes emitting.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<ComposeEventResult>.emitSaveLocation(
    interactor: ComposeEventInteractor,
    location: ComposeEventActions.SaveLocation,
) = emitAll(interactor.saveLocation(location))
