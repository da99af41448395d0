/*
 * Emits a PrivacyChecked result that carries the action's isChecked flag unchanged.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ActivateAccountResult>.emitPrivacyCheckedChanged(action: ActivateAccountAction.PrivacyChecked) {
    emit(ActivateAccountResult.PrivacyChecked(action.isChecked))
}
