/*
 * Emits a ConfirmPasswordChanged result that carries the action's confirmation text unchanged,
 * with no comparison to the password.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ActivateAccountResult>.emitConfirmPasswordChanged(action: ActivateAccountAction.ConfirmPasswordChanged) {
    emit(ActivateAccountResult.ConfirmPasswordChanged(action.confirmPassword))
}
