/*
 * Narrows an upstream flow to SaveHeaderBackground values by collecting it through
 * SaveHeaderBackgroundFilterCollector; every collect call starts a new upstream collection.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveHeaderBackgroundFilterFlow (private val upstream: Flow<Any?>): Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>): Unit {
        upstream.collect(SaveHeaderBackgroundFilterCollector<Any?>(collector))
    }
}
