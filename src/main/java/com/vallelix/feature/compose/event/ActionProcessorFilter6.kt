/*
 * Exposes the RemoveRecipient actions of an upstream action flow as a flow of their own.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter6(
    private val upstream: Flow<ComposeEventActions>,
) : Flow<ComposeEventActions.RemoveRecipient> {
    override suspend fun collect(collector: FlowCollector<ComposeEventActions.RemoveRecipient>) {
        // Nothing runs until collect is called, and each call collects upstream again.
        upstream.collect(ActionProcessorFilter6Collector(collector))
    }
}
