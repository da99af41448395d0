/*
 * Turns a stream of criteria into a stream of Unit by collecting it through
 * AuthorsFilterSelectionCollector, which receives the downstream collector, the authors action and
 * the interactor. Nothing runs until collect is called.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuthorsFilterSelectionFlow(
    private val upstream: Flow<TaskSortAndFilterCriteria>,
    private val action: TaskSortAndFilterAction.NewAuthorsFilterSelection,
    private val interactor: TaskSortAndFilterInteractor,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(AuthorsFilterSelectionCollector(collector, action, interactor))
    }

}
