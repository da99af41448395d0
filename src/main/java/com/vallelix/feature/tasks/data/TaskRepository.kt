/*
 * Reads and writes a network's tasks through the database handler, sorting them into my_tasks,
 * other_tasks and temp_tasks collections by their string value. Reads are flows driven by the
 * Tasks update trigger. Each trigger emission re-runs the query on ioDispatcher, and a result
 * equal to the previous one is dropped. Writes pass straight to the handler. Deletes only set a
 * soft-deleted flag, so undoDeleteMultiple reverses deleteMultiple.
 */
package com.vallelix.feature.tasks.data

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.toTasksModelList
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import java.time.LocalDateTime
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TaskRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
) {

    fun getAllTasksFlow(
        networkEid: String,
        criteria: AllTaskSortAndFilterCriteria,
        myTasksDueDateFrom: LocalDateTime? = null,
        myTasksDueDateTo: LocalDateTime? = null,
        otherTasksDueDateFrom: LocalDateTime? = null,
        otherTasksDueDateTo: LocalDateTime? = null,
        isTaskCompletedFilterEnabled: Boolean = false,
    ): Flow<TaskCollections> {
        // Each trigger emission, whatever its value, re-runs both queries with the arguments
        // captured here. New criteria or dates need a new call.
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Tasks)
            .map {
                // TaskCollections is a data class, so distinctUntilChanged compares both lists by
                // equals. flowOn moves the trigger collection and these reads onto ioDispatcher.
                getTasks(
                    networkEid = networkEid,
                    criteria = criteria,
                    myTasksDueDateFrom = myTasksDueDateFrom,
                    myTasksDueDateTo = myTasksDueDateTo,
                    otherTasksDueDateFrom = otherTasksDueDateFrom,
                    otherTasksDueDateTo = otherTasksDueDateTo,
                    isTaskCompletedFilterEnabled = isTaskCompletedFilterEnabled,
                )
            }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    fun getSingleTaskFlow(networkEid: String, taskEid: String?): Flow<Optional<TaskModel>> {
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Tasks)
            .map {
                // A null from getTask becomes an empty Optional, so a missing task is emitted as a
                // value instead of a null.
                getTask(
                    networkEid = networkEid,
                    taskEid = taskEid,
                ).toOptional()
            }
            .distinctUntilChanged()
            .flowOn(ioDispatcher)
    }

    fun saveMultiple(
        networkEid: String,
        messages: List<MessageResponse>,
        collectionType: TasksCollectionType,
    ) {
        // temp_tasks is cleared on every save, whichever collection is written. With TEMP_TASKS
        // the clear runs before setTasks.
        dbHandler.deleteTasks(TasksCollectionType.TEMP_TASKS.value)
        dbHandler.setTasks(
            networkEid,
            messages,
            collectionType.value,
        )
    }

    fun addMultiple(
        networkEid: String,
        messages: List<MessageResponse>,
        collectionType: TasksCollectionType,
    ) {
        // Unlike saveMultiple, this leaves temp_tasks untouched.
        dbHandler.addTasks(
            networkEid,
            messages,
            collectionType.value,
        )
    }

    fun saveSingle(
        networkEid: String,
        message: MessageResponse,
        collectionType: TasksCollectionType,
    ) {
        dbHandler.replaceTask(
            networkEid,
            message,
            collectionType.value,
        )
    }

    fun deleteSingle(taskEid: String) {
        // Passes true for a one-element list, the same call deleteMultiple makes.
        dbHandler.setMessagesSoftDeleted(listOf(taskEid), true)
    }

    fun deleteMultiple(taskEids: List<String>) {
        dbHandler.setMessagesSoftDeleted(taskEids, true)
    }

    fun undoDeleteMultiple(taskEids: List<String>) {
        // Passes false for the same ids, clearing the flag that deleteMultiple set.
        dbHandler.setMessagesSoftDeleted(taskEids, false)
    }

    fun updateTaskStatus(
        networkEid: String,
        taskEid: String,
        isDone: Boolean,
        doneBy: UserResponse? = null,
        editedAt: Date? = null,
    ) {
        dbHandler.updateTaskStatus(
            networkEid,
            taskEid,
            isDone,
            doneBy,
            editedAt,
        )
    }

    /**
     * Runs two queries, each with its own collection, criteria and due-date range. Both share the
     * completed filter.
     */
    private fun getTasks(
        networkEid: String,
        criteria: AllTaskSortAndFilterCriteria,
        myTasksDueDateFrom: LocalDateTime?,
        myTasksDueDateTo: LocalDateTime?,
        otherTasksDueDateFrom: LocalDateTime?,
        otherTasksDueDateTo: LocalDateTime?,
        isTaskCompletedFilterEnabled: Boolean,
    ): TaskCollections {
        val myTasks = dbHandler.getTasks(
            networkEid,
            TasksCollectionType.MY_TASKS.value,
            criteria.criteriaForMyTasks,
            myTasksDueDateFrom,
            myTasksDueDateTo,
            isTaskCompletedFilterEnabled,
        ).toTasksModelList()

        val otherTasks = dbHandler.getTasks(
            networkEid,
            TasksCollectionType.OTHER_TASKS.value,
            criteria.criteriaForOtherTasks,
            otherTasksDueDateFrom,
            otherTasksDueDateTo,
            isTaskCompletedFilterEnabled,
        ).toTasksModelList()

        return TaskCollections(
            myTasks = myTasks,
            otherTasks = otherTasks,
        )
    }

    /**
     * The third argument is always false here. A null row stays null, and any other row goes
     * through TaskModel.fromLegacyMessage.
     */
    private fun getTask(networkEid: String, taskEid: String?): TaskModel? {
        return dbHandler.getTask(
            networkEid,
            taskEid,
            false,
        )?.let(TaskModel::fromLegacyMessage)
    }

    enum class TasksCollectionType(val value: String) {
        MY_TASKS("my_tasks"),
        OTHER_TASKS("other_tasks"),
        TEMP_TASKS("temp_tasks"),
        ;

        companion object {
            /**
             * Exact match on value, for example "temp_tasks" gives TEMP_TASKS. Any other string
             * gives null.
             */
            fun fromValue(value: String): TasksCollectionType? {
                return entries.firstOrNull { it.value == value }
            }
        }
    }

    data class TaskCollections(
        val myTasks: List<TaskModel>,
        val otherTasks: List<TaskModel>,
    )
}
