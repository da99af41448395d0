/*
 * Each collect re-collects the upstream flow through InitEventFilterCollector, so the downstream
 * collector receives only InitEvent values, in upstream order.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitEventFilterFlow (private val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        upstream.collect(InitEventFilterCollector<Any?>(collector))
    }
}
