/*
 * Passes CreateEvent actions on to the downstream collector and drops every other action.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilter7Collector(
    private val downstream: FlowCollector<ComposeEventActions.CreateEvent>,
) : FlowCollector<ComposeEventActions> {
    override suspend fun emit(value: ComposeEventActions) {
        // Other action types return at once, so nothing reaches downstream for them.
        if (value is ComposeEventActions.CreateEvent) downstream.emit(value)
    }
}
