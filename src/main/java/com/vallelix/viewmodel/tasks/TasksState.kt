/*
 * Holds the screen state for two task lists, each with its own items and loading, refresh,
 * scroll-reset and empty flags, plus error and update signals wrapped in OneShot.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.ui.models.TaskUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

internal data class TasksState(
    val myTasksState: TasksCollectionState,
    val otherTasksState: TasksCollectionState,
    val error: OneShot<Throwable>,
    val newInformationAvailable: OneShot<Unit>,
    val refreshUi: OneShot<Unit>,
    val taskManagementV2: Boolean
) : UiStateWithId by UiStateWithIdDelegate() {

    data class TasksCollectionState(
        val items: List<TaskUiModel>,
        val isLoading: Boolean,
        val isRefreshing: Boolean,
        val resetScrollPosition: OneShot<Unit>,
        val areTasksEmpty: Boolean
    )
}
