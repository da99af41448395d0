/*
 * Filter4's collect uses this as the wrapper around its downstream collector, and matching values
 * go through unchanged.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

class NewsListInteractorActionProcessorFilter4Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value.let {
            if (it !is NewsListAction.LoadDefaultRecipient) {
                return
            }
        }

        // This suspends until downstream has handled the value, so the upstream emitter waits too.
        collector.emit(value)
    }
}
