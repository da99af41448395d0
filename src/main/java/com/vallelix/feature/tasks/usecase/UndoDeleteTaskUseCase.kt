package com.vallelix.feature.tasks.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.home.TasksTabCountRepository
import javax.inject.Inject

/**
 * Sends undo delete task request to server and updates local db of tasks accordingly (restores the local
 * associated tasks first, then sends the request and if it fails, deletes them from the db again).
 * After that, refreshes the [TasksTabCountRepository].
 */
class UndoDeleteTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    private val getLocalAssociatedTasksUseCase: GetLocalAssociatedTasksUseCase,
    private val tasksTabCountRepository: TasksTabCountRepository,
) {
    suspend fun execute(networkEid: String, taskEid: String) {
        val localAssociatedTasks = getLocalAssociatedTasksUseCase.execute(networkEid, taskEid)
        val tasksEids = localAssociatedTasks.map { it.eid }

        // Restores locally before the request, so the tasks reappear right away; a failed request
        // deletes them again.
        taskRepository.undoDeleteMultiple(tasksEids)
        // getOrThrow rethrows the failure after the rollback, so the tab count trigger is skipped
        // when the request fails.
        runCatching { taskService.undoDeleteTask(networkEid, taskEid) }
            .onFailure { taskRepository.deleteMultiple(tasksEids) }
            .getOrThrow()

        tasksTabCountRepository.emitUpdateTrigger()
    }
}
