/*
 * Drains the upstream flow and discards every value, so the collector receives nothing; it returns
 * when the upstream completes.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun newAssigneeSelectionTransform(
    flow: Flow<Unit?>,
    collector: FlowCollector<Unit>,
) {
    flow.collect(
        NewAssigneeSelectionTransformCollector(
            collector = collector,
        ),
    )
}
