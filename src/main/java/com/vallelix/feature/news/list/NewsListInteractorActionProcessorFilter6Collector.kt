/*
 * Gates Filter6's downstream collector: NavigateToEditNews values pass through as the same
 * instance, and all others vanish.
 */
package com.vallelix.feature.news.list

import kotlinx.coroutines.flow.FlowCollector

class NewsListInteractorActionProcessorFilter6Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value.let {
            if (it !is NewsListAction.NavigateToEditNews) {
                return
            }
        }

        // The value is forwarded exactly as received, still typed as T.
        collector.emit(value)
    }
}
