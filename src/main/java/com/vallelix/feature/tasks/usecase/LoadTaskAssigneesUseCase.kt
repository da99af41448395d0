/*
 * Loads one page of a task's assignees and stores it in TaskAssigneesRepository, so screens can
 * read the list from there. execute first waits for the task itself, then uses its
 * isMultipleRecipientsForGroupTask flag to pick a source: group recipients come from TaskService,
 * and individual users come from the callback-based GetUsersUseCase. Both sources return a Triple
 * of (canLoadMore, total, items). execute wraps each item as a Group or User assignee model and
 * then stores the page. Offset 0 replaces the stored list, and any other offset appends to it.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.assignees.TaskAssigneesCollectionType
import com.vallelix.feature.tasks.assignees.TaskAssigneesRepository
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.module.data.model.domain.toTaskGroupRecipientModel
import com.vallelix.usecase.GetUsersUseCase
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject

class LoadTaskAssigneesUseCase @Inject constructor(
    private val getUsersUseCase: GetUsersUseCase,
    private val taskRepository: TaskRepository,
    private val taskAssigneesRepository: TaskAssigneesRepository,
    private val taskService: TaskService,
) {
    companion object {
        /**
         * Page size for both sources. A page holding exactly LIMIT items counts as "more may
         * follow": 20 items gives canLoadMore true, 13 gives false.
         */
        private const val LIMIT = 20
    }

    /**
     * Returns (canLoadMore, totalElements) for the caller's paging state. The items themselves are
     * only written to the repository.
     */
    suspend fun execute(
        networkEid: String,
        taskEid: String,
        groupEid: String?,
        completed: Boolean,
        offset: Int,
        searchQuery: String?,
    ): Pair<Boolean, Int> {
        // Suspends until the task flow emits its first present value, so nothing is fetched before
        // the task is known.
        val task = taskRepository.getSingleTaskFlow(networkEid, taskEid).filterSome().first()

        // The same task flag picks the source here and the wrapper below, which keeps the casts in
        // the map consistent with what each source returns.
        val (canLoadMore, totalElements, currentItems) = if (task.isMultipleRecipientsForGroupTask) {
            getMultipleGroupRecipients(networkEid, taskEid, completed, offset, searchQuery)
        } else {
            val collectionType = if (completed) {
                TaskAssigneesCollectionType.COMPLETED
            } else {
                TaskAssigneesCollectionType.NOT_COMPLETED
            }
            getTaskRecipients(collectionType, networkEid, taskEid, groupEid, offset, searchQuery)
        }
        val list = currentItems.map {
            if (task.isMultipleRecipientsForGroupTask) {
                TaskAssigneesRepository.TaskAssigneeModel.Group(it as RecipientModel)
            } else {
                TaskAssigneesRepository.TaskAssigneeModel.User(it as UserModel)
            }
        }

        // Completed and not-completed assignees are stored in separate lists, each keyed by
        // taskEid and groupEid.
        if (completed) {
            saveAssigneesCompletedList(taskEid, groupEid, offset, list)
        } else {
            saveAssigneesNotCompletedList(taskEid, groupEid, offset, list)
        }

        return Pair(canLoadMore, totalElements)
    }

    private fun saveAssigneesNotCompletedList(
        taskEid: String,
        groupEid: String?,
        offset: Int,
        list: List<TaskAssigneesRepository.TaskAssigneeModel>,
    ) {
        // Offset 0 is treated as a fresh first page that replaces earlier data. Later offsets
        // extend it.
        if (offset == 0) {
            taskAssigneesRepository.saveAssigneesNotCompletedList(taskEid, groupEid, list)
        } else {
            taskAssigneesRepository.addAssigneesNotCompletedList(taskEid, groupEid, list)
        }
    }

    private fun saveAssigneesCompletedList(
        taskEid: String,
        groupEid: String?,
        offset: Int,
        list: List<TaskAssigneesRepository.TaskAssigneeModel>,
    ) {
        if (offset == 0) {
            taskAssigneesRepository.saveAssigneesCompletedList(taskEid, groupEid, list)
        } else {
            taskAssigneesRepository.addAssigneesCompletedList(taskEid, groupEid, list)
        }
    }

    private suspend fun getMultipleGroupRecipients(
        networkEid: String,
        taskEid: String,
        completed: Boolean,
        offset: Int,
        searchQuery: String?,
    ): Triple<Boolean, Int, List<Any>> {
        val response = taskService.getMultipleGroupRecipients(
            networkEid = networkEid,
            taskEid = taskEid,
            pagesize = LIMIT,
            offset = offset,
            embed = "messages,messages.completedBy,messages.recipients",
            fields = "EID,completed,completedAt",
            completedByFields = "EID,name,fullName",
            completed = completed,
            query = searchQuery,
        )

        // A response with no embedded messages yields an empty list, so canLoadMore becomes false
        // and the stored list is emptied or left unextended.
        val list = response.embedded?.messages?.map { message ->
            message.toTaskGroupRecipientModel()
        } ?: emptyList()

        // The total falls back to 0 when the response has no pagination block.
        return Triple(list.size == LIMIT, response.pagination?.total ?: 0, list)
    }

    private suspend fun getTaskRecipients(
        collectionType: TaskAssigneesCollectionType,
        networkEid: String,
        taskEid: String,
        groupEid: String?,
        offset: Int,
        searchQuery: String?,
    ): Triple<Boolean, Int, List<Any>> = suspendCoroutine { continuation ->
        val roleEid = when (collectionType) {
            TaskAssigneesCollectionType.COMPLETED -> GetUsersUseCase.UsersCollectionType.TASK_COMPLETED
            TaskAssigneesCollectionType.NOT_COMPLETED -> GetUsersUseCase.UsersCollectionType.TASK_NOT_COMPLETED
        }

        // Bridges the listener API into suspension. The coroutine stays suspended until onSuccess
        // or onError is called. Resuming more than once throws IllegalStateException, so the
        // listener must fire only once.
        getUsersUseCase.getUsers(
            networkEid,
            groupEid,
            taskEid,
            null,
            searchQuery,
            roleEid,
            offset,
            LIMIT,
            object : GetUsersUseCase.Listener {
                // Each UserResponse is converted with toModel, which gives the UserModel items
                // that execute casts to.
                override fun onSuccess(users: List<UserResponse>, totalElements: Int) {
                    continuation.resume(
                        Triple(
                            users.size == LIMIT,
                            totalElements,
                            users.map { it.toModel() },
                        ),
                    )
                }

                // The failure is rethrown from execute, so neither repository list is changed for
                // this page.
                override fun onError(t: Throwable) {
                    continuation.resumeWithException(t)
                }
            },
        )
    }
}
