/*
 * Forwards each result of interactor.onAllDayChanged for the action into this collector,
 * suspending until that flow completes.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<ComposeEventResult>.emitAllDayChanged(
    interactor: ComposeEventInteractor,
    changed: ComposeEventActions.AllDayChanged,
) = emitAll(interactor.onAllDayChanged(changed))
