/*
 * Keeps only TermsChecked actions from a stream of activation actions. Collecting the returned
 * flow collects source through a TermsCheckedCollector, which forwards matching actions to the
 * caller's collector as they arrive.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun TermsCheckedFlow(
    source: Flow<ActivateAccountAction>
) = object :
    Flow<ActivateAccountAction.TermsChecked> {

    override suspend fun collect(collector: FlowCollector<ActivateAccountAction.TermsChecked>) {
        // Nothing is cached, so every collect call collects source again.
        source.collect(TermsCheckedCollector(collector))
    }
}

/**
 * Passes only [ActivateAccountAction.TermsChecked] actions on to [collector].
 */
class TermsCheckedCollector(
    private val collector: FlowCollector<ActivateAccountAction.TermsChecked>
) : FlowCollector<ActivateAccountAction> {

    override suspend fun emit(value: ActivateAccountAction) {
        if (value is ActivateAccountAction.TermsChecked) {
            // If the downstream collector throws here, the exception travels back through source's
            // collect.
            collector.emit(value)
        }
    }
}
