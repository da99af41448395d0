/*
 * Refreshes two task lists for the active user: tasks assigned to them, and tasks they authored
 * for others. Each list comes from the task service, and its messages are stored under the
 * matching collection type. Both calls embed the same related data, run on the IO scheduler, and
 * log or report errors while still propagating them.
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
class FetchAndStoreTasksUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    private val getActiveUserUseCaseRx: GetActiveUserUseCaseRx,
    @IoScheduler private val ioScheduler: Scheduler,
) {
    /**
     * The active user is read with blockingGet when getMyTasks is called, not on subscription. The
     * calling thread therefore waits, and a failed lookup throws here instead of failing the
     * Completable.
     */
    fun getMyTasks(networkEid: String): Completable = taskService.getMyTasks(
        networkEid = networkEid,
        assigneeEid = getActiveUserUseCaseRx.execute().blockingGet().eid,
        embed = embed,
        authorProperties = "EID,fullName"
    ).subscribeOn(ioScheduler)
        .observeOn(ioScheduler)
        .doOnSuccess { response ->
            taskRepository.saveMultiple(
                networkEid,
                response.getMessages(),
                TaskRepository.TasksCollectionType.MY_TASKS
            )
        }
        .doOnError { it.logOrReport(TAG) }
        .ignoreElement()

    fun getOtherTasks(networkEid: String): Completable {
        // This blocking lookup also happens at call time, and its eid is used as both the author
        // and the excluded recipient.
        val activeUserEid = getActiveUserUseCaseRx.execute().blockingGet().eid
        return taskService.getOtherTasks(
            networkEid = networkEid,
            authorEid = activeUserEid,
            excludedRecipientEid = activeUserEid,
            embed = embed,
            authorProperties = "EID,fullName"
        ).subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
            .doOnSuccess { response ->
                taskRepository.saveMultiple(
                    networkEid,
                    response.getMessages(),
                    TaskRepository.TasksCollectionType.OTHER_TASKS
                )
            }
            .doOnError { it.logOrReport(TAG) }
            .ignoreElement()
    }

    val embed = "messages,messages.recipients,messages.author,messages.completedBy,messages.attachments"

    companion object {
        private val TAG: String = FetchAndStoreTasksUseCase::class.java.simpleName
    }
}
