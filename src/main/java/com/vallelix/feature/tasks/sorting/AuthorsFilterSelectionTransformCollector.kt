package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector that accepts any value type and drops every value it receives.
 */
class AuthorsFilterSelectionTransformCollector<T>(private val collector: FlowCollector<*>): FlowCollector<T> {
    /**
     * Collecting through this only drives the upstream for its side effects.
     */
    override suspend fun emit(value: T) {
        // Upstream values are consumed without being passed downstream.
    }
}
