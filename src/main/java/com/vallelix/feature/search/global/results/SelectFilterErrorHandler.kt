/*
 * Reports a failure downstream by emitting it as a GlobalSearchResultsResult.Error.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
private class SelectFilterErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<GlobalSearchResultsResult>,
        e: Throwable,
    ) {
        // The throwable is passed on as data and is not rethrown here.
        collector.emit(
            GlobalSearchResultsResult.Error(
                error = e,
            ),
        )
    }
}
