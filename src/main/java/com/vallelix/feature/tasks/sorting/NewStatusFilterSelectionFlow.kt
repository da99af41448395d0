/*
 * Turns a status filter selection action into sort-and-filter mutations by passing it unchanged to
 * the interactor's newStatusFilterSelection and returning its flow.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class NewStatusFilterSelectionFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.NewStatusFilterSelection): Flow<TaskSortAndFilterMutation> {
        return interactor.newStatusFilterSelection(action)
    }
}
