/*
 * Passes LoadRecipient actions on to the downstream collector and drops every other action.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter5Collector(
    private val downstream: FlowCollector<ComposeEventActions.LoadRecipient>,
) : FlowCollector<ComposeEventActions> {
    override suspend fun emit(value: ComposeEventActions) {
        // Other action types return at once, so nothing reaches downstream for them.
        if (value is ComposeEventActions.LoadRecipient) downstream.emit(value)
    }
}
