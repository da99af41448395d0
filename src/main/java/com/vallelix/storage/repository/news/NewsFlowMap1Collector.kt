/*
 * Ignores the value it receives and instead emits a fresh list of news with the given statuses,
 * newest first, leaving out rows whose fromLegacy result is not a NewsModel.
 */
package com.vallelix.storage.repository.news

import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.fromLegacy

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class NewsFlowMap1Collector(
    private val collector: FlowCollector<Any?>,
    private val repository: NewsRepository,
    private val statuses: List<HasStatusModel.Status>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    // The query runs again on every upstream emission, inside the collecting coroutine's context.
    return collector.emit(run {
    repository.dbHandler.getNewsByStatus(statuses)
                    .sortedWith(CreatedDescendingComparator())
                    .map { it.fromLegacy() as? NewsModel }
                    .filterNotNull()
            })
    }
}
