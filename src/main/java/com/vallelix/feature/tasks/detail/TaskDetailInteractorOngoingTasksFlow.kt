/*
 * Handles a task payload reported as ongoing: the repository marks that task not done, then the
 * action's task is fetched and stored again, and nothing is emitted.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import com.vallelix.module.data.model.api.websocket.TaskPayload
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll

internal suspend fun TaskDetailInteractor.ongoingTasksFlow(collector: FlowCollector<Any?>, it: TaskPayload, action: TasksDetailAction.SubscribeToDetailData) {
    // Unlike the completed case, no completer or edit time is passed; an exception here propagates
    // and skips the refetch.
    tasksRepository.updateTaskStatus(
        networkEid = action.networkEid,
        taskEid = it.taskEid,
        isDone = false
    )
    // A failed refresh of the task is ignored.
    runCatching {
        fetchAndStoreTaskUseCase.execute(networkEid = action.networkEid, taskEid = action.taskEid)
    }
    // Emits no values into the collector.
    collector.emitAll(emptyFlow())
}
