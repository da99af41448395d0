package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Wraps the action's account data in exactly one OnInitData result, with no interactor involved.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitInitData(
    data: ActivateAccountAction.InitData,
) = emitAll(flowOf(ActivateAccountResult.OnInitData(data.accountDataModel)))
