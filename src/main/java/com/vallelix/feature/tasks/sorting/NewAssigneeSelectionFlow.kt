/*
 * Turns a new-assignee selection action into sort-and-filter mutations by handing it unchanged to
 * the interactor and returning that flow.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.Flow

internal class NewAssigneeSelectionFlow(
    private val interactor: TaskSortAndFilterInteractor
) {
    operator fun invoke(action: TaskSortAndFilterAction.NewAssigneeSelection): Flow<TaskSortAndFilterMutation> {
        return interactor.newAssigneeSelection(action)
    }
}
