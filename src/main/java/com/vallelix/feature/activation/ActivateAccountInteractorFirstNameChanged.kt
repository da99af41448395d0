/*
 * Forwards the action's first name into a FirstNameChanged result, with no checks applied here.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ActivateAccountResult>.emitFirstNameChanged(action: ActivateAccountAction.FirstNameChanged) {
    emit(ActivateAccountResult.FirstNameChanged(action.firstName))
}
