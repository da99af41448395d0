/*
 * Forwards every result of interactor.loadUser into this collector, suspending the caller until
 * that flow ends.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun FlowCollector<ComposeEventResult>.emitLoadUser(
    interactor: ComposeEventInteractor,
    user: ComposeEventActions.LoadUser,
) = emitAll(interactor.loadUser(user))
