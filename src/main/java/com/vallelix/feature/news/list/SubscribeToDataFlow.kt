/*
 * Exposes a flow of raw data lists as news list results by collecting it through
 * SubscribeToDataCollector.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToDataFlow constructor(
    private val flow: Flow<List<Any>>
) : Flow<NewsListResult> {
    override suspend fun collect(collector: FlowCollector<NewsListResult>) {
        // Each collection runs the source flow again.
        flow.collect(SubscribeToDataCollector(collector))
    }
}
