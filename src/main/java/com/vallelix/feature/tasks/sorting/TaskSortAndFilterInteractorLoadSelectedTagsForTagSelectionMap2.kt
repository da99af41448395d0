/*
 * Wraps an upstream flow of criteria values and maps each one, using the action and the
 * interactor, into an OpenTagSelection result.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TaskSortAndFilterInteractorLoadSelectedTagsForTagSelectionMap2(
    private val upstream: Flow<Any?>,
    private val action: TaskSortAndFilterAction.OpenTagSelection,
    private val interactor: TaskSortAndFilterInteractor
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The upstream is collected again on every call, each time with a new collector wrapped
        // around the given one.
        upstream.collect(TaskSortAndFilterInteractorLoadSelectedTagsForTagSelectionMap2Collector(collector, action, interactor))
    }
}
