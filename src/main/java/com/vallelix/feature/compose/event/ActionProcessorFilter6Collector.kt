/*
 * Passes RemoveRecipient actions on to the downstream collector and drops every other action.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter6Collector(
    private val downstream: FlowCollector<ComposeEventActions.RemoveRecipient>,
) : FlowCollector<ComposeEventActions> {
    override suspend fun emit(value: ComposeEventActions) {
        // The is check smart-casts value, and emission suspends until downstream has handled it.
        if (value is ComposeEventActions.RemoveRecipient) downstream.emit(value)
    }
}
