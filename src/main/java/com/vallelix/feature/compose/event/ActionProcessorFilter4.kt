/*
 * Exposes the LoadDefaultRecipient actions of an upstream action flow as a flow of their own.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter4(
    private val upstream: Flow<ComposeEventActions>,
) : Flow<ComposeEventActions.LoadDefaultRecipient> {
    override suspend fun collect(collector: FlowCollector<ComposeEventActions.LoadDefaultRecipient>) {
        // Each collection collects upstream again, through a new filtering wrapper.
        upstream.collect(ActionProcessorFilter4Collector(collector))
    }
}
