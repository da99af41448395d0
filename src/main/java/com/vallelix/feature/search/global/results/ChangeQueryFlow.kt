/*
 * Exposes an action flow as a flow of change-query actions only, passing each upstream value
 * through ChangeQueryCollector.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeQueryFlow(
    private val upstream: Flow<GlobalSearchResultsAction>
) : Flow<GlobalSearchResultsAction.ChangeQuery> {
    override suspend fun collect(
        collector: FlowCollector<GlobalSearchResultsAction.ChangeQuery>
    ) {
        // Each call to collect starts its own collection of upstream and returns only when
        // upstream completes.
        upstream.collect(
            ChangeQueryCollector(collector = collector)
        )
    }
}
