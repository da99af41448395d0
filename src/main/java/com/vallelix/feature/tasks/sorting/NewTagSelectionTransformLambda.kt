/*
 * Collects an upstream Unit flow to completion purely for side effects; the passed collector is
 * wrapped but receives nothing.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewTagSelectionTransformLambda<T: Unit?>(
    private val flow: Flow<T?>
) {
    suspend operator fun invoke(collector: FlowCollector<Unit?>) {
        // Collects upstream only for its side effects.
        flow.collect(NewTagSelectionTransformCollector(collector))
    }
}
