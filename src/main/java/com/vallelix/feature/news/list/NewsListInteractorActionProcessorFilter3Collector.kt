/*
 * Wraps the collector that Filter3 passes on, forwarding each matching upstream value unchanged
 * and in order.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

class NewsListInteractorActionProcessorFilter3Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value.let {
            if (it !is NewsListAction.FetchNews) {
                // Null values and any other action are dropped here, with no error.
                return
            }
        }

        collector.emit(value)
    }
}
