/*
 * Forwards Subscribe actions to downstream and drops any other value; the check is the same one
 * SubscribeFilterCollector makes.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class SubscribeFilter3Collector(
    private val downstream: FlowCollector<GlobalSearchResultsAction.Subscribe>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GlobalSearchResultsAction.Subscribe) {
            downstream.emit(value)
        }
    }
}
