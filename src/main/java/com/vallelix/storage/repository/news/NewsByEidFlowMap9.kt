/*
 * Looks up one news entry by newsEid in each map that upstream emits, collecting upstream through
 * a new NewsByEidFlowMap9Collector on every collect.
 */
package com.vallelix.storage.repository.news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class NewsByEidFlowMap9(
    private val upstream: Flow<Any?>,
    private val newsEid: String,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
    return upstream.collect(NewsByEidFlowMap9Collector(collector, newsEid))
    }
}
