/*
 * Keeps only PrivacyChecked actions from a stream of activation actions. Collecting the returned
 * flow runs source with a PrivacyCheckedCollector in front of the caller's collector, so matches
 * pass straight through as they arrive.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun PrivacyCheckedFlow(
    source: Flow<ActivateAccountAction>
) = object : Flow<ActivateAccountAction.PrivacyChecked> {

    override suspend fun collect(collector: FlowCollector<ActivateAccountAction.PrivacyChecked>) {
        // Collecting twice collects source twice, with nothing shared between the two runs.
        source.collect(PrivacyCheckedCollector(collector))
    }
}

/**
 * Passes only [ActivateAccountAction.PrivacyChecked] actions on to [collector].
 */
class PrivacyCheckedCollector(
    private val collector: FlowCollector<ActivateAccountAction.PrivacyChecked>
) : FlowCollector<ActivateAccountAction> {

    override suspend fun emit(value: ActivateAccountAction) {
        // The is check smart-casts value, so it is emitted without a separate cast.
        if (value is ActivateAccountAction.PrivacyChecked) {
            collector.emit(value)
        }
    }
}
