/*
 * Wraps a downstream collector and forwards it only MarkStepDone actions.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFlow4Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A match suspends until the downstream emit returns; other values return immediately.
        if (value is JourneyPagerAction.MarkStepDone) {
            downstream.emit(value)
        }
    }
}
