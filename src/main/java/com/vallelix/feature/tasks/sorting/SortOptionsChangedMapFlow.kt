/*
 * Adapts an untyped upstream flow into per-collection criteria: collecting this flow collects the
 * upstream through SortOptionsChangedMapCollector, so the cast and lookup run lazily, once per
 * upstream value.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortOptionsChangedMapFlow(
    private val flow: Flow<Any?>,
    private val action: TaskSortAndFilterAction.SortOptionsChanged
) : Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> {
    override suspend fun collect(collector: FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>) {
        return flow.collect(
            SortOptionsChangedMapCollector(
                collector,
                action
            )
        )
    }
}
