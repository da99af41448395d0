/*
 * Each collection of this flow re-collects the upstream through
 * ActionProcessorFilterInstance8Collector, so only DuplicateTask actions reach the downstream
 * collector.
 */
package com.vallelix.feature.tasks.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterInstance8(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ActionProcessorFilterInstance8Collector<Any?>(collector))
    }
}
