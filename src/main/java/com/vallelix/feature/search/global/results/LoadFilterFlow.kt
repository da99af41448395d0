/*
 * Narrows any flow to its Load actions by collecting upstream through a LoadFilterCollector
 * wrapped around each caller's collector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadFilterFlow(private val upstream: Flow<*>) : Flow<GlobalSearchResultsAction.Load> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsAction.Load>) {
        upstream.collect(LoadFilterCollector(collector))
    }
}
