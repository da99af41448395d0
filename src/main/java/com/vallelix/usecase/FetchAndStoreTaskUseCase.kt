/*
 * Fetches one task with its recipients, author, completer and attachments embedded, then stores it
 * for the network on the IO scheduler.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.dagger.IoScheduler
import com.vallelix.extensions.logOrReport
import com.vallelix.storage.repository.task.TaskRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FetchAndStoreTaskUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    @IoScheduler private val ioScheduler: Scheduler,
) {

    /**
     * The save runs in doOnSuccess before completion, so subscribers see completion only after
     * saveSingle returns. Errors are logged or reported and still reach the caller.
     */
    fun execute(
        networkEid: String,
        taskEid: String,
    ): Completable = taskService.getTask(
        networkEid = networkEid,
        taskEid = taskEid,
        embed = "recipients,author,completedBy,attachments"
    ).subscribeOn(ioScheduler)
        .observeOn(ioScheduler)
        .doOnSuccess { response -> taskRepository.saveSingle(networkEid, response) }
        .doOnError { it.logOrReport(TAG) }
        .ignoreElement()

    companion object {
        private val TAG: String = FetchAndStoreTaskUseCase::class.java.simpleName
    }
}
