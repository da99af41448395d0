/*
 * Emits exactly one ActivateAccountClicked result into the collector, with no interactor call, and
 * returns once it is accepted.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * flowOf plus emitAll is equivalent to a single emit call here.
 */
internal suspend fun FlowCollector<ActivateAccountResult>.emitActivateAccountClicked() =
    emitAll(flowOf(ActivateAccountResult.ActivateAccountClicked))
