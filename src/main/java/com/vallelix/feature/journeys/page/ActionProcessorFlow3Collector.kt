/*
 * Wraps a downstream collector and hands it only SubscribeToData actions, in arrival order.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFlow3Collector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Anything else, null included, is discarded here.
        if (value is JourneyPagerAction.SubscribeToData) {
            downstream.emit(value)
        }
    }
}
