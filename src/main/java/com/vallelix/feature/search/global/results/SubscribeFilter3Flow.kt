/*
 * Narrows an upstream flow to Subscribe actions via SubscribeFilter3Collector, giving the same
 * output as SubscribeFilterFlow for the same upstream.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeFilter3Flow(private val upstream: Flow<*>) : Flow<GlobalSearchResultsAction.Subscribe> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsAction.Subscribe>) {
        upstream.collect(SubscribeFilter3Collector(collector))
    }
}
