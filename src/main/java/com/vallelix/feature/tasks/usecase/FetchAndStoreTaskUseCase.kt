/*
 * Fetches one task from the server with recipients, author, images, files, tags and parent
 * expanded. The task is then stored twice: through SaveTaskUseCase, then as a single entry in the
 * TEMP_TASKS collection. A failed fetch is logged or reported and rethrown, so nothing is saved.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.logOrReport
import com.vallelix.feature.tasks.data.TaskRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FetchAndStoreTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val saveTaskUseCase: SaveTaskUseCase,
    private val taskRepository: TaskRepository,
) {
    companion object {
        private val TAG = FetchAndStoreTaskUseCase::class.java.simpleName
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun execute(networkEid: String, taskEid: String) {
        val task = try {
            taskService.getTask(
                networkEid = networkEid,
                taskEid = taskEid,
                expand = "recipients,author,completedBy,images,files,tags,parent",
                limit = 50,
                orderBy = "numRecipients",
            )
        } catch (e: Throwable) {
            // Only fetch failures are logged here; errors from the two saves propagate without
            // being logged.
            e.logOrReport(TAG)
            throw e
        }

        saveTaskUseCase.execute(networkEid, task)
        taskRepository.saveSingle(networkEid, task, TaskRepository.TasksCollectionType.TEMP_TASKS)
    }
}
