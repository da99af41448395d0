/*
 * Pipes every result produced by interactor.saveHeaderBackground into this collector, suspending
 * until the interactor's flow completes.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<ComposeEventResult>.emitSaveHeaderBackground(
    interactor: ComposeEventInteractor,
    background: ComposeEventActions.SaveHeaderBackground,
) = emitAll(interactor.saveHeaderBackground(background))
