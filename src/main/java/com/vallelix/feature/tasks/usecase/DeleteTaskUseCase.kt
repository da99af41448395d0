/*
 * Deletes a task together with its locally associated tasks, the parent and every sibling under
 * it, on the server. Local copies are removed either before the remote call or only after it
 * succeeds. If anything fails, the local deletion is undone and the error is rethrown. On success,
 * a tab count update is triggered.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.home.TasksTabCountRepository
import javax.inject.Inject

class DeleteTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    private val getLocalAssociatedTasksUseCase: GetLocalAssociatedTasksUseCase,
    private val tasksTabCountRepository: TasksTabCountRepository,
) {
    suspend fun execute(networkEid: String, taskEid: String, deleteLocally: Boolean = true) {
        // This throws before anything is deleted if the task is not in local storage.
        val associatedTasks = getLocalAssociatedTasksUseCase.execute(networkEid, taskEid)
        val associatedTaskEids = associatedTasks.map { it.eid }

        if (deleteLocally) {
            taskRepository.deleteMultiple(associatedTaskEids)
        }

        try {
            taskService.deleteTask(networkEid, taskEid)
            if (!deleteLocally)
                taskRepository.deleteMultiple(associatedTaskEids)
        } catch (e: Throwable) {
            taskRepository.undoDeleteMultiple(associatedTaskEids)
            throw e
        }
        tasksTabCountRepository.emitUpdateTrigger()
    }
}
