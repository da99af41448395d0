/*
 * Forwards only Load actions from an untyped upstream to a typed collector, dropping every other
 * value, null included.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class LoadFilterCollector(
    private val downstream: FlowCollector<GlobalSearchResultsAction.Load>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GlobalSearchResultsAction.Load) downstream.emit(value)
    }
}
