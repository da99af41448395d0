/*
 * Lets only SubmitQuery actions through to the typed downstream; values of any other type, or
 * null, are ignored.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

class SubmitQueryFilterCollector(
    private val downstream: FlowCollector<GlobalSearchResultsAction.SubmitQuery>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is GlobalSearchResultsAction.SubmitQuery) {
            downstream.emit(value)
        }
    }
}
