/*
 * Provides a flow that keeps only tags-enabled load actions, and a mapper that turns such an
 * action into the interactor's mutation flow.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Single-type Flow wrapper: emits only TaskSortAndFilterAction.LoadIsTagsEnabled downstream.
internal class LoadIsTagsEnabledFlow(private val flow: Flow<*>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps the caller's collector in a fresh filter, so every collection
        // re-collects the upstream flow.
        flow.collect(LoadIsTagsEnabledCollector(collector))
    }
}

internal class LoadIsTagsEnabledMutationFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.LoadIsTagsEnabled): Flow<TaskSortAndFilterMutation> {
        return interactor.loadIsTagsEnabled()
    }
}
