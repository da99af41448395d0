/*
 * Reports a failure as a result: the caught Throwable is wrapped in
 * GlobalSearchResultsResult.Error and emitted to the collector rather than rethrown.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

// Extracted lambda.
class SubscribeToFilterError {
    suspend operator fun invoke(
        `$this$onError`: FlowCollector<GlobalSearchResultsResult>,
        error: Throwable
    ) {
        `$this$onError`.emit(GlobalSearchResultsResult.Error(error))
    }
}
