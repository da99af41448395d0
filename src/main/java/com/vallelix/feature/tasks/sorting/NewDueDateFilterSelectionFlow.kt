/*
 * Turns a due-date filter selection action into sort-and-filter mutations by passing it unchanged
 * to the interactor's newDueDateFilterSelection and returning its flow.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class NewDueDateFilterSelectionFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.NewDueDateFilterSelection): Flow<TaskSortAndFilterMutation> {
        return interactor.newDueDateFilterSelection(action)
    }
}
