/*
 * Handles a task payload reported as completed: the repository marks that task done, then the
 * action's task is fetched and stored again, and nothing is emitted.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import com.vallelix.module.data.model.api.websocket.TaskPayload
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll

internal suspend fun TaskDetailInteractor.completedTasksFlow(collector: FlowCollector<Any?>, it: TaskPayload, action: TasksDetailAction.SubscribeToDetailData) {
    // Records the payload's completer and the current time as the edit time; an exception here
    // propagates and skips the refetch.
    tasksRepository.updateTaskStatus(
        networkEid = action.networkEid,
        taskEid = it.taskEid,
        isDone = true,
        doneBy = it.completedBy,
        editedAt = Date()
    )
    // A failed refresh of the task is ignored.
    runCatching {
        fetchAndStoreTaskUseCase.execute(networkEid = action.networkEid, taskEid = action.taskEid)
    }
    // Emits no values into the collector.
    collector.emitAll(emptyFlow())
}
