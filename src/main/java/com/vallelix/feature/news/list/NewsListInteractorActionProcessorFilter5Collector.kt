/*
 * Filter5 wraps its downstream collector in this class, and anything that is not
 * NavigateToComposeNews, null included, is skipped silently.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

class NewsListInteractorActionProcessorFilter5Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value.let {
            if (it !is NewsListAction.NavigateToComposeNews) {
                // Returning early ends this emit call without passing anything on.
                return
            }
        }

        collector.emit(value)
    }
}
