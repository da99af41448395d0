package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Uses the interactor's termCheckedChanged and forwards all its results to this collector, in
 * order.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitTermsChecked(
    interactor: ActivateAccountInteractor,
    checked: ActivateAccountAction.TermsChecked,
) = emitAll(interactor.termCheckedChanged(checked))
