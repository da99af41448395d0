/*
 * Fetches paged "my tasks" and "other tasks" lists from the task web service, stores them in the
 * task repository, saves the pagination total as the tab count and removes any stored translation
 * for each fetched message. The public fetch methods read the active user's eid and the
 * taskCompletedFilter toggle, then pass them to private loaders that turn the sort and filter
 * criteria into query parameters. The first page (offset 0) is stored through saveMultiple and
 * later pages through addMultiple, so a list should be loaded from offset 0 before paging on. The
 * count-only methods reuse the same loaders with limit 1 and no embed, taking their criteria from
 * the observed sort-and-filter flow.
 */
package com.vallelix.feature.tasks.usecase

import com.vallelix.api.webservice.TaskService
import com.vallelix.extensions.logOrReport
import com.vallelix.extensions.toZonedIsoString
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.feature.tasks.data.TaskRepository.TasksCollectionType
import com.vallelix.feature.tasks.home.TasksTabCountRepository
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.usecase.GetActiveUserUseCaseCo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Query keys for the sort map built in constructSortOptionsMap; each value is an Order.query
 * string.
 */
private const val SORT_DUE_DATE = "sort[dueDate]"
private const val SORT_COMPLETED_AT = "sort[completedAt]"
private const val SORT_CREATED = "sort[created]"
private const val SORT_TITLE = "sort[title]"

@Singleton
class FetchAndStoreTasksUseCase @Inject constructor(
    private val taskService: TaskService,
    private val taskRepository: TaskRepository,
    private val getActiveUserUseCase: GetActiveUserUseCaseCo,
    private val messageTranslationRepository: MessageTranslationRepository,
    private val observeTaskSortAndFilterUseCase: ObserveTaskSortAndFilterUseCase,
    private val calculateTasksDueDateFilterUseCase: CalculateTasksDueDateFilterUseCase,
    private val tasksTabCountRepository: TasksTabCountRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
) {

    /**
     * Comma-joined related resources embedded in full page fetches; the count-only methods pass
     * null instead, since they read only the pagination total.
     */
    private val embed = listOf(
        "messages",
        "messages.recipients",
        "messages.author",
        "messages.completedBy",
        "messages.tags",
        "messages.images",
        "messages.files",
    ).joinToString(",")

    /**
     * Author fields requested on every call, joined as "EID,fullName,avatarThumbnailUrl".
     */
    private val authorProperties = listOf("EID", "fullName", "avatarThumbnailUrl").joinToString(",")

    /**
     * Returns true when a full page came back, which callers can take as a sign that another page
     * may exist; with limit 20, 20 messages give true and 13 give false. Any throwable is logged
     * and then rethrown unchanged.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getMyTasks(
        networkEid: String,
        offset: Int = 0,
        limit: Int = 20,
        criteria: TaskSortAndFilterCriteria,
        dueDateStart: LocalDateTime? = null,
        dueDateEnd: LocalDateTime? = null,
    ): Boolean {
        try {
            val userEid = getActiveUserUseCase.execute().eid
            val assigneeEids = criteria.filters.assigneeFilterList.map { it.assigneeEid }
            // first() suspends until the combined toggle flow emits; the flag picks statusFilter
            // over showCompletedTask and drops the completedAt sort key.
            val useNewStatusFilter = featureToggleRepositoryCo.combinedTogglesFlow.first().taskCompletedFilter
            val collection =
                loadMyTasks(
                    networkEid = networkEid,
                    userEid = userEid,
                    embed = embed,
                    criteria = criteria,
                    limit = limit,
                    offset = offset,
                    dueDateStart = dueDateStart,
                    dueDateEnd = dueDateEnd,
                    assignees = assigneeEids,
                    newStatusFilter = useNewStatusFilter
                )

            // Offset 0 marks the first page, which goes through saveMultiple; any later offset
            // goes through addMultiple for the same MY_TASKS collection.
            if (offset == 0) {
                taskRepository.saveMultiple(networkEid, collection.messages, TasksCollectionType.MY_TASKS)
            } else {
                taskRepository.addMultiple(networkEid, collection.messages, TasksCollectionType.MY_TASKS)
            }

            // The total is saved only when the response carries pagination; otherwise the stored
            // count is left as it was.
            collection.pagination?.let { tasksTabCountRepository.saveTotalCount(it.total, TasksCollectionType.MY_TASKS) }
            // Runs after the messages are stored, removing any stored translation for each fetched
            // message eid.
            clearTaskTranslations(collection.messages)

            // With limit 0 this is always true, even for an empty response, since 0 >= 0.
            return collection.messages.size >= limit
        } catch (throwable: Throwable) {
            throwable.logOrReport(TAG)
            throw throwable // re-throws the same error
        }
    }

    /**
     * Same flow as getMyTasks but for the OTHER_TASKS collection; the assignee eids are taken from
     * the criteria inside loadOtherTasks instead of here.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getOtherTasks(
        networkEid: String,
        offset: Int = 0,
        limit: Int = 20,
        criteria: TaskSortAndFilterCriteria,
        dueDateStart: LocalDateTime? = null,
        dueDateEnd: LocalDateTime? = null,
    ): Boolean {
        try {
            val userEid = getActiveUserUseCase.execute().eid
            val useNewStatusFilter = featureToggleRepositoryCo.combinedTogglesFlow.first().taskCompletedFilter
            val collection =
                loadOtherTasks(
                    networkEid = networkEid,
                    userEid = userEid,
                    embed = embed,
                    criteria = criteria,
                    limit = limit,
                    offset = offset,
                    dueDateStart = dueDateStart,
                    dueDateEnd = dueDateEnd,
                    newStatusFilter = useNewStatusFilter
                )

            if (offset == 0) {
                taskRepository.saveMultiple(networkEid, collection.messages, TasksCollectionType.OTHER_TASKS)
            } else {
                taskRepository.addMultiple(networkEid, collection.messages, TasksCollectionType.OTHER_TASKS)
            }

            collection.pagination?.let {
                tasksTabCountRepository.saveTotalCount(it.total, TasksCollectionType.OTHER_TASKS)
            }
            clearTaskTranslations(collection.messages)

            return collection.messages.size >= limit
        } catch (throwable: Throwable) {
            throwable.logOrReport(TAG)
            throw throwable // re-throws the same error
        }
    }

    /**
     * Not wrapped in try/catch, so service or repository errors reach the caller without being
     * logged here.
     */
    suspend fun loadMyTasksTotalCount(networkEid: String) {
        // Returns without any request when the flow completes without emitting or its first value
        // is null.
        val criteria = observeTaskSortAndFilterUseCase(networkEid).firstOrNull()?.criteriaForMyTasks ?: return
        // The due-date window comes from the criteria and is destructured into the start and end
        // bounds sent as query parameters.
        val (dueDateStart, dueDateEnd) = calculateTasksDueDateFilterUseCase.execute(criteria)
        val userEid = getActiveUserUseCase.execute().eid
        val taskCompletedFilter = featureToggleRepositoryCo.combinedTogglesFlow.first().taskCompletedFilter

        val assigneeFilters = criteria.filters.assigneeFilterList.map { it.assigneeEid }
        // Only the pagination total is needed, so a single item is requested
        val tasksResponse =
            loadMyTasks(
                networkEid = networkEid,
                userEid = userEid,
                embed = null,
                criteria = criteria,
                limit = 1,
                offset = 0,
                dueDateStart = dueDateStart,
                dueDateEnd = dueDateEnd,
                assignees = assigneeFilters,
                newStatusFilter = taskCompletedFilter
            )

        tasksResponse.pagination?.let { tasksTabCountRepository.saveTotalCount(it.total, TasksCollectionType.MY_TASKS) }
    }

    suspend fun loadOtherTasksTotalCount(networkEid: String) {
        val criteria = observeTaskSortAndFilterUseCase(networkEid).firstOrNull()?.criteriaForOtherTasks ?: return
        val (dueDateStart, dueDateEnd) = calculateTasksDueDateFilterUseCase.execute(criteria)
        val userEid = getActiveUserUseCase.execute().eid
        val taskCompletedFilter = featureToggleRepositoryCo.combinedTogglesFlow.first().taskCompletedFilter
        val tasksResponse =
            loadOtherTasks(
                networkEid = networkEid,
                userEid = userEid,
                embed = null,
                criteria = criteria,
                limit = 1,
                offset = 0,
                dueDateStart = dueDateStart,
                dueDateEnd = dueDateEnd,
                newStatusFilter = taskCompletedFilter
            )

        tasksResponse.pagination?.let { tasksTabCountRepository.saveTotalCount(it.total, TasksCollectionType.OTHER_TASKS) }
    }

    /**
     * Maps the criteria onto the positional parameters of taskService.getMyTasks. The user eid
     * goes in the second slot only when showAssignedByMe is set and is always sent in the fourth
     * slot. Empty eid lists become null through buildCsvQuery, and the date bounds are sent only
     * when present.
     */
    private suspend fun loadMyTasks(
        networkEid: String,
        userEid: String?,
        embed: String?,
        criteria: TaskSortAndFilterCriteria,
        limit: Int,
        offset: Int,
        dueDateStart: LocalDateTime?,
        dueDateEnd: LocalDateTime?,
        assignees: List<String>,
        newStatusFilter: Boolean
    ): MessagesCollectionResponse {
        return taskService.getMyTasks(
            networkEid,
            if (criteria.filters.showAssignedByMe) userEid else null,
            buildCsvQuery(criteria.filters.authorsEidsList),
            userEid,
            embed,
            authorProperties,
            limit,
            offset,
            getCompletedQueryParam(newStatusFilter, criteria),
            buildCsvQuery(criteria.filters.tagEidList),
            dueDateStart?.toZonedIsoString(),
            dueDateEnd?.toZonedIsoString(),
            buildCsvQuery(assignees.toList()),
            queryMap = constructSortOptionsMap(newStatusFilter, criteria)
        )
    }

    /**
     * Same parameter mapping as loadMyTasks against getOtherTasks; the assignee eids are read from
     * the criteria here rather than passed in.
     */
    private suspend fun loadOtherTasks(
        networkEid: String,
        userEid: String?,
        embed: String?,
        criteria: TaskSortAndFilterCriteria,
        limit: Int,
        offset: Int,
        dueDateStart: LocalDateTime?,
        dueDateEnd: LocalDateTime?,
        newStatusFilter: Boolean
    ): MessagesCollectionResponse {
        val assignees = criteria.filters.assigneeFilterList.map { it.assigneeEid }
        return taskService.getOtherTasks(
            networkEid,
            if (criteria.filters.showAssignedByMe) userEid else null,
            buildCsvQuery(criteria.filters.authorsEidsList),
            userEid,
            embed,
            authorProperties,
            limit,
            offset,
            getCompletedQueryParam(newStatusFilter, criteria),
            buildCsvQuery(criteria.filters.tagEidList),
            dueDateStart?.toZonedIsoString(),
            dueDateEnd?.toZonedIsoString(),
            buildCsvQuery(assignees),
            queryMap = constructSortOptionsMap(newStatusFilter, criteria)
        )
    }

    // If the new feature toggles are enabled, return null when filter is all
    // else return false only when completed tasks are hidden
    private fun getCompletedQueryParam(newStatusFilter: Boolean, criteria: TaskSortAndFilterCriteria): Boolean? {
        // With the toggle on, the three StatusFilter values map to false, true and null, so every
        // status is covered.
        return if (newStatusFilter) {
            when (criteria.filters.statusFilter) {
                StatusFilter.UNCOMPLETED -> false
                StatusFilter.COMPLETED -> true
                StatusFilter.ALL -> null
            }
        } else {
            // With the toggle off, true is never produced: hidden completed tasks give false, and
            // shown ones give null, so no completion value is sent.
            if (!criteria.filters.showCompletedTask) false else null
        }
    }

    /**
     * Returns null for an empty list so the parameter can be left out; ["a", "b"] becomes "a,b".
     */
    private fun buildCsvQuery(list: List<String>): String? {
        return if (list.isNotEmpty()) list.joinToString(separator = ",") else null
    }

    /**
     * Only DUE_DATE adds tie-breaker keys. The user's order applies to the primary key, while the
     * extra keys are always descending. buildMap keeps insertion order, so DUE_DATE ascending with
     * the toggle off yields dueDate, completedAt, created (three entries), and with the toggle on
     * yields dueDate, created (two entries).
     */
    private fun constructSortOptionsMap(
        newStatusFilter: Boolean,
        criteria: TaskSortAndFilterCriteria
    ): Map<String, String> {
        val sorting = criteria.sortBy
        val order = criteria.order

        return buildMap {
            when (sorting) {
                Sorting.DUE_DATE -> {
                    put(SORT_DUE_DATE, order.query)
                    // completedAt is a sort key only under the old showCompletedTask filter; with
                    // the new status filter it is left out.
                    if (!newStatusFilter) {
                        put(SORT_COMPLETED_AT, TaskSortAndFilterCriteria.Order.DESCENDING.query)
                    }
                    put(SORT_CREATED, TaskSortAndFilterCriteria.Order.DESCENDING.query)
                }

                Sorting.CREATION_DATE -> {
                    put(SORT_CREATED, order.query)
                }

                Sorting.TASK_NAME -> {
                    put(SORT_TITLE, order.query)
                }
            }
        }
    }

    /**
     * Called after each page is stored, so any cached translation of a refetched message is
     * removed by its eid.
     */
    private fun clearTaskTranslations(messages: List<MessageResponse>) {
        messages.forEach { messageTranslationRepository.remove(it.eid) }
    }

    companion object {
        /**
         * Simple class name used as the log tag by logOrReport in both fetch methods.
         */
        private val TAG = FetchAndStoreTasksUseCase::class.java.simpleName
    }
}
