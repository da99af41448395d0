/*
 * Wraps each list it receives in a triple with the fixed query and a null third value, then passes
 * it on.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

private class SearchResultsTripleCollector<T>(
    private val downstream: FlowCollector<Triple<Query, List<T>, Nothing?>>,
    private val query: Query
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) = downstream.emit(Triple(query, value, null))
}
