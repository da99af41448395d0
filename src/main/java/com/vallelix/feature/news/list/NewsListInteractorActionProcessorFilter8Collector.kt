/*
 * Forwards OpenFilters actions from Filter8's upstream to the wrapped collector and ignores every
 * other value.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

class NewsListInteractorActionProcessorFilter8Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value.let {
            if (it !is NewsListAction.OpenFilters) {
                return
            }
        }

        // Exceptions thrown downstream propagate back to the upstream emitter.
        collector.emit(value)
    }
}
