package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Relays confirm-password results from the interactor; this processor does no comparison with the
 * password itself.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitConfirmPasswordChanged(
    interactor: ActivateAccountInteractor,
    changed: ActivateAccountAction.ConfirmPasswordChanged,
) = emitAll(interactor.confirmPasswordChanged(changed))
