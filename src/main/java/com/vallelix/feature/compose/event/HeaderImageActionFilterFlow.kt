/*
 * Wraps an upstream flow so that each collect call runs it through
 * HeaderImageActionFilterCollector, delivering only HeaderImageAction values downstream.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeaderImageActionFilterFlow (private val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        upstream.collect(HeaderImageActionFilterCollector<Any?>(collector))
    }
}
