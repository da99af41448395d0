package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards all submit results from the interactor; the collector resumes only after that flow
 * completes.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitSubmitData(
    interactor: ActivateAccountInteractor,
    data: ActivateAccountAction.SubmitData,
) = emitAll(interactor.submitData(data))
