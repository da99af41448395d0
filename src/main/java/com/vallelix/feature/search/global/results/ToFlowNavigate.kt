/*
 * Emits a single Navigate result holding the stored SearchNavigation, so a navigation request
 * travels through the same result stream as loaded data.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import kotlinx.coroutines.flow.FlowCollector

// Extracted lambda. Usage: flow
class ToFlowNavigate(
    private val navigation: SearchNavigation
) {
    suspend operator fun invoke(`$this$flow`: FlowCollector<GlobalSearchResultsResult>) {
        `$this$flow`.emit(GlobalSearchResultsResult.Navigate(navigation))
    }
}
