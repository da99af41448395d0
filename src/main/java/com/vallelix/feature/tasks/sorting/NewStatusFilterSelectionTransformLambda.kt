/*
 * Drains an upstream Unit flow for its side effects; the given collector is handed on but never
 * receives any value.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewStatusFilterSelectionTransformLambda<T: Unit?>(
    private val flow: Flow<T?>
) {
    suspend operator fun invoke(collector: FlowCollector<Unit?>) {
        // Collects upstream only for its side effects.
        flow.collect(NewStatusFilterSelectionTransformCollector(collector))
    }
}
