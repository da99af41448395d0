/*
 * Wraps a downstream collector and forwards it only MarkStepHasError actions.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFlow5Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and every other value are dropped silently, with no error.
        if (value is JourneyPagerAction.MarkStepHasError) {
            downstream.emit(value)
        }
    }
}
