/*
 * Exposes the OpenDateTimePicker actions of an upstream action flow as a flow of their own.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter9(
    private val upstream: Flow<ComposeEventActions>,
) : Flow<ComposeEventActions.OpenDateTimePicker> {
    override suspend fun collect(collector: FlowCollector<ComposeEventActions.OpenDateTimePicker>) {
        // Each collection collects upstream again, through a new filtering wrapper.
        upstream.collect(ActionProcessorFilter9Collector(collector))
    }
}
