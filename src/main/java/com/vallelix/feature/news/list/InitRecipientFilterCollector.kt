/*
 * Forwards only NewsListAction.InitRecipient values from an untyped stream to the wrapped
 * collector, silently dropping every other value.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class InitRecipientFilterCollector(
    private val collector: FlowCollector<NewsListAction.InitRecipient>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is NewsListAction.InitRecipient) collector.emit(value)
    }
}
