/*
 * Narrows an untyped upstream flow to InitRecipient actions; each collect call runs the upstream
 * once through a new InitRecipientFilterCollector, buffering nothing.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class InitRecipientFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<NewsListAction.InitRecipient> {

    override suspend fun collect(collector: FlowCollector<NewsListAction.InitRecipient>) {
        upstream.collect(InitRecipientFilterCollector(collector))
    }
}
