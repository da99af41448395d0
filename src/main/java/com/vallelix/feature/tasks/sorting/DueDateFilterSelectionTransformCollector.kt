package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector that accepts any value type and drops every value it receives.
 */
class DueDateFilterSelectionTransformCollector<T>(private val collector: FlowCollector<*>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream values are consumed without being passed downstream.
    }
}
