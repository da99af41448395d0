/*
 * Keeps only InitData actions from a stream of activation actions. Each collection of the returned
 * flow collects source through an InitDataCollector, which forwards matching actions directly
 * within source's emit.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun InitDataFlow(
    source: Flow<ActivateAccountAction>
) = object : Flow<ActivateAccountAction.InitData> {

    override suspend fun collect(collector: FlowCollector<ActivateAccountAction.InitData>) {
        // Completion or an exception from source ends this collect the same way.
        source.collect(InitDataCollector(collector))
    }
}

/**
 * Passes only [ActivateAccountAction.InitData] actions on to [collector].
 */
class InitDataCollector(
    private val collector: FlowCollector<ActivateAccountAction.InitData>
) : FlowCollector<ActivateAccountAction> {

    override suspend fun emit(value: ActivateAccountAction) {
        // Other action types are skipped, so this collector may see none at all.
        if (value is ActivateAccountAction.InitData) {
            collector.emit(value)
        }
    }
}
