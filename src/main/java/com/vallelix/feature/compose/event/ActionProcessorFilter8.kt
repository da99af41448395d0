/*
 * Exposes the EditEvent actions of an upstream action flow as a flow of their own.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter8(
    private val upstream: Flow<ComposeEventActions>,
) : Flow<ComposeEventActions.EditEvent> {
    override suspend fun collect(collector: FlowCollector<ComposeEventActions.EditEvent>) {
        // Nothing runs until collect is called, and each call collects upstream again.
        upstream.collect(ActionProcessorFilter8Collector(collector))
    }
}
