/*
 * Forwards SelectFilter actions to the downstream collector and discards everything else,
 * including null, without signalling the upstream.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class SelectFilterCollector(
    private val downstream: FlowCollector<GlobalSearchResultsAction.SelectFilter>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GlobalSearchResultsAction.SelectFilter) {
            downstream.emit(value)
        }
    }
}
