/*
 * Lazily adapts a flow of per-collection criteria into a flow of Unit? results. Each collection
 * runs the upstream through a NewAssigneeSelectionSecondMapCollector, which applies the assignee
 * selection once per upstream value.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewAssigneeSelectionSecondMapFlow(
    private val flow: Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewAssigneeSelection,
    private val interactor: TaskSortAndFilterInteractor,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        flow.collect(
            NewAssigneeSelectionSecondMapCollector(
                collector = collector,
                action = action,
                interactor = interactor,
            ),
        )
    }
}
