/*
 * Each collect re-collects the upstream flow through UpdateStatusFilterCollector, so the
 * downstream collector gets only UpdateStatus values, in order.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateStatusFilterFlow (private val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        upstream.collect(UpdateStatusFilterCollector<Any?>(collector))
    }
}
