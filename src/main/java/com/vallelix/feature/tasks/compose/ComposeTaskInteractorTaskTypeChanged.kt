/*
 * Dispatches a task-type change on the compose interactor: a PERSONAL type calls
 * changeTaskToPersonal and a GROUP type calls changeTaskToGroup, each given the action's taskEid.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.data.ComposeTaskType

internal suspend fun ComposeTaskInteractor.onTaskTypeChanged(action: ComposeTaskAction.TaskTypeChanged) {
    when (action.taskType) {
        ComposeTaskType.PERSONAL -> changeTaskToPersonal(
            taskEid = action.taskEid,
        )
        ComposeTaskType.GROUP -> changeTaskToGroup(
            taskEid = action.taskEid,
        )
    }
}
