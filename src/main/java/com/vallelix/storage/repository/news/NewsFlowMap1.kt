/*
 * Turns each upstream value into a reload: every collect subscribes upstream through a
 * NewsFlowMap1Collector, which queries the repository's database handler for the given statuses.
 */
package com.vallelix.storage.repository.news

import com.vallelix.module.data.model.domain.HasStatusModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class NewsFlowMap1(
    private val upstream: Flow<Any?>,
    private val repository: NewsRepository,
    private val statuses: List<HasStatusModel.Status>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
    return upstream.collect(NewsFlowMap1Collector(collector, repository, statuses))
    }
}
