/*
 * Each collect runs the upstream flow through SubscribeToEventFilterCollector, so downstream
 * receives only SubscribeToEvent values, in upstream order.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToEventFilterFlow (private val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        upstream.collect(SubscribeToEventFilterCollector<Any?>(collector))
    }
}
