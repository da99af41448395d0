/*
 * Drains a Unit flow, suspending until it completes; each value is dropped, so the given collector
 * receives nothing.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DueDateFilterSelectionTransform(private val upstream: Flow<Unit>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        upstream.collect(DueDateFilterSelectionTransformCollector(collector))
    }
}
