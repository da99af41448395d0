/*
 * Keeps only ConfirmPasswordChanged actions from a stream of activation actions. The returned flow
 * hands source a ConfirmPasswordChangedCollector that wraps the caller's collector, so matching
 * actions are forwarded synchronously from within source's emissions.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun ConfirmPasswordChangedFlow(
    source: Flow<ActivateAccountAction>
) = object :
    Flow<ActivateAccountAction.ConfirmPasswordChanged> {

    override suspend fun collect(collector: FlowCollector<ActivateAccountAction.ConfirmPasswordChanged>) {
        // Every collect call starts a new collection of source.
        source.collect(ConfirmPasswordChangedCollector(collector))
    }
}

/**
 * Passes only [ActivateAccountAction.ConfirmPasswordChanged] actions on to [collector].
 */
class ConfirmPasswordChangedCollector(
    private val collector: FlowCollector<ActivateAccountAction.ConfirmPasswordChanged>
) : FlowCollector<ActivateAccountAction> {

    override suspend fun emit(value: ActivateAccountAction) {
        // Any other action is dropped here without an error, and source keeps running.
        if (value is ActivateAccountAction.ConfirmPasswordChanged) {
            collector.emit(value)
        }
    }
}
