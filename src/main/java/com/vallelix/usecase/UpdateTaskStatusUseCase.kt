/*
 * Sets a task to completed or ongoing by writing the local database first and then calling the
 * task service. If either step fails, the repository is asked to write the opposite status. The
 * returned Completable then ends the way that revert ends, not with the first error.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.task.TaskRepository
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import javax.inject.Inject

class UpdateTaskStatusUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    private val dbHandler: IDBHandler
) {

    fun execute(networkEid: String, messageEid: String, isCompleted: Boolean): Completable {
        val completable = if (isCompleted) {
            taskService.markCompleted(networkEid, messageEid)
        } else {
            taskService.markOngoing(networkEid, messageEid)
        }
        // Only a completion records who made the change and when; marking a task ongoing passes
        // null for both.
        val modifiedByUser = if (isCompleted) dbHandler.getActiveProfileUser() else null
        val modifiedTime = if (isCompleted) Date() else null
        // optimistic update database task status
        val optimisticUpdateDatabase = taskRepository.updateTaskStatus(networkEid, messageEid, isCompleted, modifiedByUser, modifiedTime)
        // restores the previous status when the service call fails
        val revertOptimisticUpdateSingle = taskRepository.updateTaskStatus(networkEid, messageEid, !isCompleted, modifiedByUser)

        // The service call starts only after the local write completes.
        return optimisticUpdateDatabase
            .andThen(completable)
            .onErrorResumeWith(revertOptimisticUpdateSingle)
    }
}
