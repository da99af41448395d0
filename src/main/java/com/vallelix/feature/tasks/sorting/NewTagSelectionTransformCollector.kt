package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops every value; the downstream collector never gets any emission.
 */
class NewTagSelectionTransformCollector<T: Unit?>(
    private val downstream: FlowCollector<Unit?>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Values are consumed without being forwarded downstream.
    }
}
