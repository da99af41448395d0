/*
 * Holds the assignee screen state: one collection state each for not-completed and completed
 * assignees, with optional counts, and takes its id from a shared delegate.
 */
package com.vallelix.feature.tasks.assignees

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class TaskAssigneesListUiState(
    val notCompletedState: TaskAssigneesCollectionState,
    val completedState: TaskAssigneesCollectionState,
    val completedCount: Int?,
    val notCompletedCount: Int?
) : UiStateWithId by UiStateWithIdDelegate() {
    data class TaskAssigneesCollectionState(
        val items: List<TaskAssigneeUiModel>,
        val isLoading: Boolean,
        val hasMore: Boolean,
        val error: OneShot<Throwable>
    )
}
