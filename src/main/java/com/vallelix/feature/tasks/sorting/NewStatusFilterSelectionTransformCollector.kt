package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

/**
 * Swallows every value it receives and never emits to the downstream it is given.
 */
class NewStatusFilterSelectionTransformCollector<T: Unit?>(
    private val downstream: FlowCollector<Unit?>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Values are consumed without being forwarded downstream.
    }
}
