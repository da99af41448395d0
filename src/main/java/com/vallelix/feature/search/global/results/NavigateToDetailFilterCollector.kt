/*
 * Passes NavigateToDetail actions on to the typed downstream collector; nulls and values of any
 * other type are dropped silently.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class NavigateToDetailFilterCollector(
    private val downstream: FlowCollector<GlobalSearchResultsAction.NavigateToDetail>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GlobalSearchResultsAction.NavigateToDetail) {
            downstream.emit(value)
        }
    }
}
