/*
 * Lazily adapts a flow of per-collection criteria into a flow of Unit. Each collection runs the
 * upstream through a NewAuthorsFilterSelectionSecondMapCollector, which applies the authors-filter
 * selection once per upstream value.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewAuthorsFilterSelectionSecondMapFlow(
    private val flow: Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewAuthorsFilterSelection,
    private val interactor: TaskSortAndFilterInteractor,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(
            NewAuthorsFilterSelectionSecondMapCollector(
                collector = collector,
                action = action,
                interactor = interactor,
            ),
        )
    }
}
