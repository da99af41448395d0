/*
 * Emits to downstream only values that are Subscribe actions; because emit suspends on downstream,
 * upstream waits for each forwarded value.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class SubscribeFilterCollector(
    private val downstream: FlowCollector<GlobalSearchResultsAction.Subscribe>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GlobalSearchResultsAction.Subscribe) {
            downstream.emit(value)
        }
    }
}
