/*
 * Forwards the action's last name into a LastNameChanged result, with no checks applied here.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ActivateAccountResult>.emitLastNameChanged(action: ActivateAccountAction.LastNameChanged) {
    emit(ActivateAccountResult.LastNameChanged(action.lastName))
}
