/*
 * Wraps a criteria flow so that collecting it runs DueDateFilterSelectionSaveCollector on each
 * value. That collector saves or drafts the due-date selection and emits one Unit per value.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DueDateFilterSelectionSaveFlow(
    private val upstream: Flow<TaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewDueDateFilterSelection,
    private val interactor: TaskSortAndFilterInteractor,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(DueDateFilterSelectionSaveCollector(collector, action, interactor))
    }

}
