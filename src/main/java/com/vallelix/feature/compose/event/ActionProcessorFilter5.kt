/*
 * Exposes the LoadRecipient actions of an upstream action flow as a flow of their own.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter5(
    private val upstream: Flow<ComposeEventActions>,
) : Flow<ComposeEventActions.LoadRecipient> {
    override suspend fun collect(collector: FlowCollector<ComposeEventActions.LoadRecipient>) {
        // Each collection collects upstream again, through a new filtering wrapper.
        upstream.collect(ActionProcessorFilter5Collector(collector))
    }
}
