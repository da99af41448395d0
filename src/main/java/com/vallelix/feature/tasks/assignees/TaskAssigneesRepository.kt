/*
 * Keeps in-memory lists of task assignees, split into not-completed and completed, each keyed by a
 * task id plus an optional filter group. The save methods replace the list stored for a key, and
 * the add methods append to it. getFlow combines both state flows and emits the pair of lists for
 * one key whenever either map gets a new value. Each write copies the current map inside update
 * instead of changing it in place.
 */
package com.vallelix.feature.tasks.assignees

import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

/**
 * There is one instance for the injector, so all writers and collectors share the same two maps.
 */
@Singleton
class TaskAssigneesRepository @Inject constructor() {
    /**
     * Starts empty, so getFlow emits empty lists until a save or add runs for the key.
     */
    private val assigneesNotCompleted = MutableStateFlow<Map<TaskAssigneeKey, List<TaskAssigneeModel>>>(value = emptyMap())

    private val assigneesCompleted = MutableStateFlow<Map<TaskAssigneeKey, List<TaskAssigneeModel>>>(value = emptyMap())

    fun getFlow(
        taskEid: String,
        filterGroupEid: String?
    ): Flow<TaskAssigneesCollection> = combine(
        flow = assigneesNotCompleted.asStateFlow(),
        flow2 = assigneesCompleted.asStateFlow()
    ) { assigneesNotCompleted, assigneesCompleted ->
        val key = TaskAssigneeKey(taskEid = taskEid, filterGroupEid = filterGroupEid)
        // A key that was never written yields an empty list, not null; for example, saving only
        // completed assignees emits notCompleted = [].
        TaskAssigneesCollection(
            notCompleted = assigneesNotCompleted[key] ?: emptyList(),
            completed = assigneesCompleted[key] ?: emptyList()
        )
    }

    fun saveAssigneesNotCompletedList(
        taskEid: String,
        filterGroupEid: String?,
        taskAssigneeModels: List<TaskAssigneeModel>
    ) {
        val key = TaskAssigneeKey(taskEid = taskEid, filterGroupEid = filterGroupEid)
        // update reruns the lambda if another writer changed the map meanwhile, so concurrent
        // writes to different keys are not lost.
        assigneesNotCompleted.update { currentMap ->
            val newMap = currentMap.toMutableMap()
            // Replaces any earlier list for this key, even with an empty one.
            newMap[key] = taskAssigneeModels
            newMap
        }
    }

    fun addAssigneesNotCompletedList(
        taskEid: String,
        filterGroupEid: String?,
        taskAssigneeModels: List<TaskAssigneeModel>
    ) {
        val key = TaskAssigneeKey(taskEid = taskEid, filterGroupEid = filterGroupEid)
        assigneesNotCompleted.update { currentMap ->
            val newMap = currentMap.toMutableMap()
            val currentList = newMap[key]
            // Appends after the existing entries without removing duplicates; for example, [A]
            // plus [A, B] stores [A, A, B]. With no earlier list, the given list is stored as it
            // is.
            newMap[key] = if (currentList != null) {
                currentList.toMutableList().apply {
                    addAll(taskAssigneeModels)
                }
            } else {
                taskAssigneeModels
            }
            newMap
        }
    }

    fun saveAssigneesCompletedList(
        taskEid: String,
        filterGroupEid: String?,
        taskAssigneeModels: List<TaskAssigneeModel>
    ) {
        val key = TaskAssigneeKey(taskEid = taskEid, filterGroupEid = filterGroupEid)
        assigneesCompleted.update { currentMap ->
            val newMap = currentMap.toMutableMap()
            newMap[key] = taskAssigneeModels
            newMap
        }
    }

    fun addAssigneesCompletedList(
        taskEid: String,
        filterGroupEid: String?,
        taskAssigneeModels: List<TaskAssigneeModel>
    ) {
        val key = TaskAssigneeKey(taskEid = taskEid, filterGroupEid = filterGroupEid)
        assigneesCompleted.update { currentMap ->
            val newMap = currentMap.toMutableMap()
            val currentList = newMap[key]
            // Follows the same append rule as addAssigneesNotCompletedList, applied to the
            // completed map.
            newMap[key] = if (currentList != null) {
                currentList.toMutableList().apply {
                    addAll(taskAssigneeModels)
                }
            } else {
                taskAssigneeModels
            }
            newMap
        }
    }

    /**
     * Data-class equality makes two keys with equal ids find the same entry.
     */
    private data class TaskAssigneeKey(
        val taskEid: String,
        val filterGroupEid: String?
    )

    data class TaskAssigneesCollection(
        val notCompleted: List<TaskAssigneeModel>,
        val completed: List<TaskAssigneeModel>
    )

    /**
     * An assignee is either a single user or a group recipient, so a when over it needs only these
     * two cases.
     */
    sealed class TaskAssigneeModel {
        data class User(val userModel: UserModel) : TaskAssigneeModel()

        data class Group(val recipientModel: RecipientModel) : TaskAssigneeModel()
    }
}
