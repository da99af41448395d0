/*
 * Keeps the my-tasks and other-tasks totals as one shared state and streams it to observers. Each
 * sort-and-filter database trigger zeroes both totals until callers save fresh ones through
 * saveTotalCount. A separate debounced signal is raised with emitUpdateTrigger and received
 * through getUpdateTriggerFlow.
 */
package com.vallelix.feature.tasks.home

import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TasksTabCountRepository @Inject constructor(private val dbUpdateTrigger: DBUpdateTrigger) {
    data class TasksTotalCount(val myTasksTotalCount: Int, val otherTasksTotalCount: Int)

    private val tasksTotalCount = MutableStateFlow(TasksTotalCount(0, 0))

    /**
     * replay = 1 hands the last trigger to later subscribers; the extra buffer lets tryEmit
     * succeed without suspending while slots remain.
     */
    private val updateTriggerFlow = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 64,
    )

    @OptIn(ExperimentalCoroutinesApi::class)
    fun getTotalCountFlow(): Flow<TasksTotalCount> {
        return dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.TasksSortAndFilter)
                .onEach {
                    // Sort or filter changed: counts are reset until they are saved again
                    tasksTotalCount.value = TasksTotalCount(0, 0)
                }
                .transformLatest {
                    // A new trigger cancels this collection, so only the latest reset's stream is
                    // mirrored.
                    emitAll(tasksTotalCount.asStateFlow())
                }
    }

    /**
     * Five triggers 100 ms apart yield one emission, 500 ms after the last.
     */
    fun getUpdateTriggerFlow(): Flow<Unit> =
            updateTriggerFlow
                    .asSharedFlow()
                    .debounce(500)


    fun saveTotalCount(totalCount: Int, collectionType: TaskRepository.TasksCollectionType) {
        // update retries atomically, so concurrent saves for the two types keep each other's
        // field.
        when(collectionType) {
            TaskRepository.TasksCollectionType.MY_TASKS -> tasksTotalCount.update { it.copy(myTasksTotalCount = totalCount) }
            TaskRepository.TasksCollectionType.OTHER_TASKS -> tasksTotalCount.update { it.copy(otherTasksTotalCount = totalCount) }
            TaskRepository.TasksCollectionType.TEMP_TASKS -> Unit
        }
    }

    fun emitUpdateTrigger() {
        updateTriggerFlow.tryEmit(Unit)
    }
}
