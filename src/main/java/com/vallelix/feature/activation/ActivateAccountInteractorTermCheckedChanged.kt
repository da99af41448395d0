/*
 * Translates a TermsChecked action into a TermsConditionChecked result that carries the isChecked
 * flag unchanged.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ActivateAccountResult>.emitTermCheckedChanged(action: ActivateAccountAction.TermsChecked) {
    emit(ActivateAccountResult.TermsConditionChecked(action.isChecked))
}
