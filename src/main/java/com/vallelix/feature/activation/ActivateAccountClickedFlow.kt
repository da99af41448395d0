/*
 * Keeps only ActivateAccountClicked actions from a stream of activation actions. Collecting the
 * returned flow collects source through an ActivateAccountClickedCollector, so each matching
 * action reaches the caller as soon as source emits it, with no buffering.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun ActivateAccountClickedFlow(
    source: Flow<ActivateAccountAction>
) = object :
    Flow<ActivateAccountAction.ActivateAccountClicked> {

    override suspend fun collect(collector: FlowCollector<ActivateAccountAction.ActivateAccountClicked>) {
        // Every collect call starts a new collection of source, so two collectors each get their
        // own pass.
        source.collect(ActivateAccountClickedCollector(collector))
    }
}

/**
 * Passes only [ActivateAccountAction.ActivateAccountClicked] actions on to [collector].
 */
class ActivateAccountClickedCollector(
    private val collector: FlowCollector<ActivateAccountAction.ActivateAccountClicked>
) : FlowCollector<ActivateAccountAction> {

    override suspend fun emit(value: ActivateAccountAction) {
        if (value is ActivateAccountAction.ActivateAccountClicked) {
            // This emit runs inside source's emit, so a slow downstream collector holds up the
            // source.
            collector.emit(value)
        }
    }
}
