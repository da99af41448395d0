/*
 * Turns a show-assigned-by-me action into sort-and-filter mutations by passing it unchanged to the
 * interactor's showAssignedByMe and returning its flow.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class ShowAssignedByMeFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.ShowAssignedByMe): Flow<TaskSortAndFilterMutation> {
        return interactor.showAssignedByMe(action)
    }
}
