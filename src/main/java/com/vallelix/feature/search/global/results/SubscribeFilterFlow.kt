/*
 * Filters an upstream flow to Subscribe actions; exceptions from upstream or from the collector
 * propagate out of collect unchanged.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeFilterFlow(private val upstream: Flow<*>) : Flow<GlobalSearchResultsAction.Subscribe> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsAction.Subscribe>) {
        upstream.collect(SubscribeFilterCollector(collector))
    }
}
