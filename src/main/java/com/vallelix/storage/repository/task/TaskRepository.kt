/*
 * Writes task messages through the database handler and exposes them as streams that re-query each
 * time the task trigger emits. Tasks live in a "my tasks" and an "other tasks" collection per
 * network. Reads rebuild both sorted collections on the IO scheduler and drop results equal to the
 * previous one. Status updates are deferred and run only when their Completable is subscribed.
 */
package com.vallelix.storage.repository.task

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.toTasksModelList
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TaskRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoScheduler private val scheduler: Scheduler,
) {

    /**
     * Data class equality is what lets distinctUntilChanged drop unchanged results.
     */
    data class TaskCollections(
        val myTasks: List<TaskModel>,
        val otherTasks: List<TaskModel>,
    )

    /**
     * The value is the collection key that the handler stores and queries tasks under.
     */
    enum class TasksCollectionType(val value: String) {
        MY_TASKS("my_tasks"),
        OTHER_TASKS("other_tasks")
    }

    fun observeAll(networkEid: String): Observable<TaskCollections> {
        return dbUpdateTrigger.observe(DBUpdateTriggerIndex.Tasks)
            .observeOn(scheduler)
            .map { getTasks(networkEid) }
            .distinctUntilChanged()
    }

    /**
     * An absent task becomes an empty Optional because Rx streams cannot carry null, and repeated
     * absences are suppressed as well.
     */
    fun observeSingle(networkEid: String, taskEid: String): Observable<Optional<TaskModel>> {
        return dbUpdateTrigger.observe(DBUpdateTriggerIndex.Tasks)
            .observeOn(scheduler)
            .map { getTask(networkEid, taskEid).toOptional() }
            .distinctUntilChanged()
    }

    fun saveMultiple(networkEid: String, messages: List<MessageResponse>, collectionType: TasksCollectionType) {
        dbHandler.setTasks(networkEid, messages, collectionType.value)
    }

    fun saveSingle(networkEid: String, message: MessageResponse) {
        dbHandler.replaceTask(networkEid, message)
    }

    /**
     * Nothing reaches the database until the returned Completable is subscribed. The completion
     * fields default to null.
     */
    fun updateTaskStatus(
        networkEid: String,
        messageEid: String,
        isCompleted: Boolean,
        completedBy: UserResponse? = null,
        completedAt: Date? = null,
    ): Completable = Completable.fromCallable {
        dbHandler.updateTaskStatus(
            networkEid,
            messageEid,
            isCompleted,
            completedBy,
            completedAt
        )
    }

    private fun getTasks(networkEid: String) = TaskCollections(
        getSortedTasksCollection(networkEid, TasksCollectionType.MY_TASKS),
        getSortedTasksCollection(networkEid, TasksCollectionType.OTHER_TASKS)
    )

    /**
     * Sorting runs on the raw responses before conversion, because the comparator reads their
     * completion and creation fields.
     */
    private fun getSortedTasksCollection(networkEid: String, type: TasksCollectionType) =
        dbHandler.getTasks(networkEid, type.value).sortedWith(tasksComparator).toTasksModelList()

    private fun getTask(networkEid: String, taskEid: String): TaskModel? {
        return dbHandler.getTask(networkEid, taskEid)?.let {
            TaskModel.fromLegacyMessage(it)
        }
    }

    // Open tasks first; within each group the most recently completed (or created) comes first.
    private val tasksComparator = compareBy<MessageResponse> { task -> task.isCompleted }
        .thenComparator { task1, task2 ->
            if (task1.isCompleted && task2.isCompleted) {
                // Arguments are swapped for descending order, so 12:00 sorts before 10:00, and a
                // null completedAt sorts after any set one.
                return@thenComparator compareValues(task2.completedAt, task1.completedAt)
            }

            // Reached only when both tasks are open, since mixed pairs are already ordered by the
            // first key; the newest created task comes first.
            return@thenComparator compareValues(task2.created, task1.created)
        }
}
