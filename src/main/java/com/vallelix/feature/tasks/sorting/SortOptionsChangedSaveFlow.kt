/*
 * Wraps a criteria flow so that collecting it runs SortOptionsChangedSaveCollector on every value,
 * turning each criteria emission into a saved or drafted change followed by one Unit.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortOptionsChangedSaveFlow(
    private val flow: Flow<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.SortOptionsChanged,
    private val interactor: TaskSortAndFilterInteractor
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        return flow.collect(
            SortOptionsChangedSaveCollector(
                collector,
                action,
                interactor
            )
        )
    }
}
