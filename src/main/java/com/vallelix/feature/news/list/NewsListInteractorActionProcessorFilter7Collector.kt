/*
 * Filter7 hands each upstream value here, and only SelectFilter actions reach the wrapped
 * collector, one call per match.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

class NewsListInteractorActionProcessorFilter7Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value.let {
            // A null value fails this check and is dropped.
            if (it !is NewsListAction.SelectFilter) {
                return
            }
        }

        collector.emit(value)
    }
}
