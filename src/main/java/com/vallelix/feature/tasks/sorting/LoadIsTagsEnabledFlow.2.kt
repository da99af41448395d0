package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class LoadIsTagsEnabledFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    /**
     * The action carries nothing used here; it only selects this handler for the LoadIsTagsEnabled
     * case.
     */
    operator fun invoke(action: TaskSortAndFilterAction.LoadIsTagsEnabled): Flow<TaskSortAndFilterMutation> {
        return interactor.loadIsTagsEnabled()
    }
}
