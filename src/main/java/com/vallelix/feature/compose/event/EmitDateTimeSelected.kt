/*
 * Relays every result from interactor.dateTimeSelected into this collector, returning only once
 * that flow has finished emitting.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<ComposeEventResult>.emitDateTimeSelected(
    interactor: ComposeEventInteractor,
    selected: ComposeEventActions.DateTimeSelected,
) = emitAll(interactor.dateTimeSelected(selected))
