/*
 * Presents upstream actions as a flow of feedback navigation actions only, filtering through
 * NavigateToFeedbackCollector on each collection.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigateToFeedbackFlow(
    private val upstream: Flow<GlobalSearchResultsAction>
) : Flow<GlobalSearchResultsAction.NavigateToFeedback> {
    override suspend fun collect(
        collector: FlowCollector<GlobalSearchResultsAction.NavigateToFeedback>
    ) {
        // If upstream never emits a feedback action, collectors of this flow receive nothing but
        // still wait for upstream to complete.
        upstream.collect(
            NavigateToFeedbackCollector(collector = collector)
        )
    }
}
