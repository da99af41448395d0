/*
 * Collects the given flow through a SortOptionsChangedTransformCollector, suspending until that
 * flow completes.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Unit>.collectSortOptionsChangedTransform(flow: Flow<Any?>) {
    return flow.collect(SortOptionsChangedTransformCollector(this))
}
