/*
 * Narrows a wrapped flow to NewAssigneeSelection actions; any other value is discarded.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NewAssigneeSelectionFilter<T>(
    private val flow: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Upstream completion and errors pass through unchanged.
        flow.collect(NewAssigneeSelectionFilterCollector(collector))
    }
}
