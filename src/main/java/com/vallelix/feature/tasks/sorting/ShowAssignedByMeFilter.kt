/*
 * Narrows a wrapped flow to ShowAssignedByMe actions, discarding all other values.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowAssignedByMeFilter<T>(
    private val flow: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Matching values keep type T, since no cast is applied.
        flow.collect(ShowAssignedByMeFilterCollector(collector))
    }
}
