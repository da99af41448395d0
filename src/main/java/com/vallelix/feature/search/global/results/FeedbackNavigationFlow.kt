/*
 * Turns each URL from the source into a Navigate result that carries Feedback navigation, keeping
 * the source order.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation

import java.net.URL

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FeedbackNavigationFlow(
    private val source: Flow<URL>
) : Flow<GlobalSearchResultsResult> {
    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsResult>) {
        // Each call to collect starts a separate collection of the source.
        source.collect {
            collector.emit(GlobalSearchResultsResult.Navigate(SearchNavigation.Feedback(it)))
        }
    }
}
