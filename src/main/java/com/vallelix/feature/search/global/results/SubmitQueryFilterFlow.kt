/*
 * Typed view of an upstream flow holding only SubmitQuery actions; order is kept because values
 * are forwarded as upstream emits them.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubmitQueryFilterFlow(private val upstream: Flow<*>) : Flow<GlobalSearchResultsAction.SubmitQuery> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsAction.SubmitQuery>) {
        upstream.collect(SubmitQueryFilterCollector(collector))
    }
}
