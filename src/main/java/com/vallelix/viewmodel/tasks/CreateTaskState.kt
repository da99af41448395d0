/*
 * Holds create-task screen state: the chosen assignee plus error and success flags, defaulting to
 * no assignee and both flags false.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.feature.tasks.assignees.TaskAssigneeUiModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate

data class CreateTaskState(
    val userModel: TaskAssigneeUiModel? = null,
    val isError: Boolean = false,
    val taskCreationSuccessful: Boolean = false
) : UiStateWithId by UiStateWithIdDelegate()
