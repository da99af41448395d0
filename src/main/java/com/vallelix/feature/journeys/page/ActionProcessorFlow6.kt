package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the SetCurrentStep actions of the upstream flow.
class ActionProcessorFlow6(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call starts a fresh upstream collection with its own filtering collector;
        // nothing is shared.
        upstream.collect(ActionProcessorFlow6Collector(collector))
    }
}
