/*
 * Each collect runs the upstream flow through LoadUserFilterCollector, so the downstream collector
 * sees only LoadUser values, in upstream order.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadUserFilterFlow (private val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        upstream.collect(LoadUserFilterCollector<Any?>(collector))
    }
}
