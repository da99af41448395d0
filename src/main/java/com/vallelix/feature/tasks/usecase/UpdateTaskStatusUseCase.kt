/*
 * Marks a task completed or ongoing by first writing the new state to the local repository and
 * then calling the task service, and restores the opposite completion flag locally if that
 * sequence throws.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.home.TasksTabCountRepository
import com.vallelix.storage.IDBHandler
import java.util.Date
import javax.inject.Inject

class UpdateTaskStatusUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    private val dbHandler: IDBHandler,
    private val tasksTabCountRepository: TasksTabCountRepository,
) {

    suspend fun execute(networkEid: String, messageEid: String, completed: Boolean) {
        // Always optimistically update the local database first
        val newStatus = if (completed) dbHandler.activeProfileUser else null
        // Any Throwable from the local write or the service call is caught and not rethrown, so
        // the caller returns normally in both outcomes.
        try {
            val completionDate = if (completed) Date() else null
            taskRepository.updateTaskStatus(networkEid, messageEid, completed, newStatus, completionDate)
            if (completed) {
                taskService.markCompleted(networkEid, messageEid)
            } else {
                taskService.markOngoing(networkEid, messageEid)
            }
        } catch (error: Throwable) {
            // If API call fails, revert the database update
            taskRepository.updateTaskStatus(networkEid, messageEid, !completed, newStatus)
        }
        // Runs after success or revert so tab counts refresh.
        tasksTabCountRepository.emitUpdateTrigger()
    }
}
