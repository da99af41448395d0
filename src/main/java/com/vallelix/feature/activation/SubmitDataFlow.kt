/*
 * Keeps only SubmitData actions from a stream of activation actions. The returned flow collects
 * source through a SubmitDataCollector and forwards each matching action in the order source emits
 * it.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun SubmitDataFlow(
    source: Flow<ActivateAccountAction>
) = object : Flow<ActivateAccountAction.SubmitData> {

    override suspend fun collect(collector: FlowCollector<ActivateAccountAction.SubmitData>) {
        // A separate collection of source begins on each collect.
        source.collect(SubmitDataCollector(collector))
    }
}

/**
 * Passes only [ActivateAccountAction.SubmitData] actions on to [collector].
 */
class SubmitDataCollector(
    private val collector: FlowCollector<ActivateAccountAction.SubmitData>
) : FlowCollector<ActivateAccountAction> {

    override suspend fun emit(value: ActivateAccountAction) {
        // Any other action type is ignored, and the flow does not end or fail because of it.
        if (value is ActivateAccountAction.SubmitData) {
            collector.emit(value)
        }
    }
}
