/*
 * Filters an upstream flow to SelectFilter actions, collecting upstream once per collect call
 * through a new SelectFilterCollector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectFilterFlow(private val upstream: Flow<*>) : Flow<GlobalSearchResultsAction.SelectFilter> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsAction.SelectFilter>) {
        upstream.collect(SelectFilterCollector(collector))
    }
}
