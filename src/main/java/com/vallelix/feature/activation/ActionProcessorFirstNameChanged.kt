package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards every result the interactor's flow yields, in order; suspends until that flow
 * completes.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitFirstNameChanged(
    interactor: ActivateAccountInteractor,
    changed: ActivateAccountAction.FirstNameChanged,
) = emitAll(interactor.firstNameChanged(changed))
