/*
 * Adapts an upstream flow so that each collect subscribes upstream through a new
 * NewsByEidFlowMap7Collector, built from the downstream collector and newsEid.
 */
package com.vallelix.storage.repository.news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class NewsByEidFlowMap7(
    private val upstream: Flow<Any?>,
    private val newsEid: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
    return upstream.collect(NewsByEidFlowMap7Collector(collector, newsEid))
    }
}
