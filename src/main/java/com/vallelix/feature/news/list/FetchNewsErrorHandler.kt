/*
 * Reports a failed news fetch to the result collector in two steps.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

internal class FetchNewsErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<NewsListResult>, e: Throwable) {
        // Loading is cleared before the error result is emitted.
        collector.emit(NewsListResult.IsLoadingStateUpdated(false))
        collector.emit(NewsListResult.Error(e))
    }
}
