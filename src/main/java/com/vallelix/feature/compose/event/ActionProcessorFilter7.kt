/*
 * Exposes the CreateEvent actions of an upstream action flow as a flow of their own.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter7(
    private val upstream: Flow<ComposeEventActions>,
) : Flow<ComposeEventActions.CreateEvent> {
    override suspend fun collect(collector: FlowCollector<ComposeEventActions.CreateEvent>) {
        // Each collection collects upstream again, through a new filtering wrapper.
        upstream.collect(ActionProcessorFilter7Collector(collector))
    }
}
