package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards privacy-checkbox results from the interactor until its flow completes, preserving their
 * order.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitPrivacyChecked(
    interactor: ActivateAccountInteractor,
    checked: ActivateAccountAction.PrivacyChecked,
) = emitAll(interactor.privacyCheckedChanged(checked))
