/*
 * Passes a recipient initialisation failure to the result collector as one Error result.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

internal class InitRecipientsErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<NewsListResult>, e: Throwable) {
        collector.emit(NewsListResult.Error(e))
    }
}
