/*
 * Wraps an upstream criteria flow so that each collection routes every value through a
 * NewStatusFilterSelectionMapCollector, which updates the draft or saves criteria and emits Unit
 * to the collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewStatusFilterSelectionMapFlow<T: TaskSortAndFilterRepository.TaskSortAndFilterCriteria?>(
    private val flow: Flow<T?>,
    private val action: TaskSortAndFilterAction.NewStatusFilterSelection,
    private val interactor: TaskSortAndFilterInteractor
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(NewStatusFilterSelectionMapCollector(
            collector, action, interactor))
    }
}
