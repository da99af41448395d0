/*
 * Wraps an upstream criteria flow so each collection runs every value through
 * NewTagSelectionSecondMapCollector, which updates the draft or saves criteria and emits Unit to
 * the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewTagSelectionSecondMapFlow<T: TaskSortAndFilterRepository.TaskSortAndFilterCriteria?>(
    private val flow: Flow<T?>,
    private val action: TaskSortAndFilterAction.NewTagSelection,
    private val interactor: TaskSortAndFilterInteractor
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(NewTagSelectionSecondMapCollector(
            collector, action, interactor))
    }
}
