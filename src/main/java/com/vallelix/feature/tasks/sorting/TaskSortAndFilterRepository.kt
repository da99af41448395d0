/*
 * Stores task sort and filter settings per network, with separate criteria for "my tasks" and
 * "other tasks". getFlow re-reads the stored settings each time the TasksSortAndFilter update
 * trigger fires. When nothing is stored yet, it writes defaults first. It emits only changed
 * values, with the reads done on the IO dispatcher. save merges a partial update with the stored
 * or default criteria before writing, so callers can change one collection without touching the
 * other. reset calls the handler's clear and logs any failure before rethrowing it.
 */
package com.vallelix.feature.tasks.sorting

import android.os.Parcel
import android.os.Parcelable
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.logOrReport
import com.vallelix.extensions.toInt
import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.DBUpdateTrigger
import com.vallelix.storage.repository.DBUpdateTriggerIndex
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TaskSortAndFilterRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * distinctUntilChanged compares by data-class equality, so a trigger firing without a real
     * change emits nothing; flowOn moves the upstream database calls onto ioDispatcher.
     */
    fun getFlow(networkEid: String): Flow<AllTaskSortAndFilterCriteria> = dbUpdateTrigger
        .getUpdateTriggerFlow(DBUpdateTriggerIndex.TasksSortAndFilter)
        .map {
            // The trigger's own value is ignored; each emission just re-queries the database.
            var options = dbHandler.getTaskSortOptions(networkEid)
            // Both collections get the same default instance, and it is saved so later reads and
            // save() find a stored row.
            if (options == null) {
                val criteria = TaskSortAndFilterCriteria.defaultCriteria()
                options = AllTaskSortAndFilterCriteria(criteria, criteria)
                dbHandler.saveTaskSortOptions(networkEid, options)
            }
            options
        }
        .distinctUntilChanged()
        .flowOn(ioDispatcher)

    suspend fun save(
        networkEid: String,
        criteriaForMyTasks: TaskSortAndFilterCriteria?,
        criteriaForOtherTasks: TaskSortAndFilterCriteria?,
    ) {
        // Precedence for each side is the explicit argument, then the stored value, then the
        // default. For example, save(id, mine, null) keeps the stored other-tasks criteria, or the
        // default if nothing is stored.
        val current = dbHandler.getTaskSortOptions(networkEid)
        val default = TaskSortAndFilterCriteria.defaultCriteria()
        val newOptions = AllTaskSortAndFilterCriteria(
            criteriaForMyTasks = criteriaForMyTasks ?: current?.criteriaForMyTasks ?: default,
            criteriaForOtherTasks = criteriaForOtherTasks ?: current?.criteriaForOtherTasks ?: default,
        )
        withContext(ioDispatcher) {
            dbHandler.saveTaskSortOptions(networkEid, newOptions)
        }

    }

    suspend fun reset() {
        withContext(ioDispatcher) {
            try {
                dbHandler.clearSortAndFilterOptions()
            } catch (e: Exception) {
                e.logOrReport(TAG)
                // Rethrown so callers still see the failure after it is logged.
                throw e
            }
        }
    }

    data class AllTaskSortAndFilterCriteria(
        val criteriaForMyTasks: TaskSortAndFilterCriteria,
        val criteriaForOtherTasks: TaskSortAndFilterCriteria,
    ) {
        /**
         * Only MY_TASKS and OTHER_TASKS map to criteria; any other collection type throws
         * IllegalStateException.
         */
        fun getByType(type: TaskRepository.TasksCollectionType) = when (type) {
            TaskRepository.TasksCollectionType.MY_TASKS -> criteriaForMyTasks
            TaskRepository.TasksCollectionType.OTHER_TASKS -> criteriaForOtherTasks
            else -> throw IllegalStateException("Cannot map type: $type")
        }
    }

    data class TaskSortAndFilterCriteria(
        val sortBy: Sorting,
        val order: Order,
        val filters: Filters,
    ) {
        companion object {
            /**
             * Defaults sort by due date ascending, show only uncompleted tasks and apply no tag,
             * author, assignee or due-date restriction.
             */
            fun defaultCriteria() = TaskSortAndFilterCriteria(
                sortBy = Sorting.DUE_DATE,
                order = Order.ASCENDING,
                filters = Filters(
                    showCompletedTask = false,
                    tagEidList = emptyList(),
                    dueDateFilterList = emptyList(),
                    dueDateFilter = DueDateFilterNew.ALL,
                    dueDateCustomFilter = null,
                    authorsEidsList = emptyList(),
                    assigneeFilterList = emptyList(),
                    statusFilter = StatusFilter.UNCOMPLETED,
                    showAssignedByMe = false
                )
            )
        }

        enum class Sorting {
            DUE_DATE,
            CREATION_DATE,
            TASK_NAME
        }

        /**
         * query carries the lowercase direction string for each order.
         */
        enum class Order(val query: String) {
            ASCENDING("asc"),
            DESCENDING("desc"),
        }

        data class Filters(
            @Deprecated("Deprecated property")
            val showCompletedTask: Boolean,
            val tagEidList: List<String>,
            val dueDateFilterList: List<DueDateFilter>,
            val dueDateFilter: DueDateFilterNew,
            val dueDateCustomFilter: DueDateFilterCustom?,
            val authorsEidsList: List<String>,
            val assigneeFilterList: List<AssigneeFilter>,
            val statusFilter: StatusFilter,
            val showAssignedByMe: Boolean,
        ) {
            /**
             * Each list entry counts once, and each active condition counts as one via toInt. For
             * example, two tags, one assignee and statusFilter COMPLETED with the rest default
             * give 2 + 1 + 1 = 4. dueDateCustomFilter itself is not counted, but dueDateFilter
             * CUSTOM adds one.
             */
            val filterCount: Int
                get() = tagEidList.count() +
                    authorsEidsList.count() +
                    dueDateFilterList.count() +
                    (dueDateFilter != DueDateFilterNew.ALL).toInt() +
                    assigneeFilterList.count() +
                    showCompletedTask.toInt() +
                    showAssignedByMe.toInt() +
                    (statusFilter != StatusFilter.UNCOMPLETED).toInt()
        }

        @Parcelize
        enum class DueDateFilterNew : Parcelable{
            ALL,
            NEXT_WEEK,
            THREE_MONTHS,
            SIX_MONTHS,
            ONE_YEAR,
            CUSTOM,
        }

        @Parcelize
        data class DueDateFilterCustom(
            val startDate: ZonedDateTime,
            val endDate: ZonedDateTime,
        ) : Parcelable

        enum class DueDateFilter {
            DUE_IN_A_WEEK,
            OVERDUE
        }

        data class AssigneeFilter(
            val assigneeEid: String,
            val type: AssigneeFilterType,
        )

        enum class AssigneeFilterType {
            INDIVIDUAL,
            BUSINESS_UNIT,
            DEPARTMENT,
            LOCAL_DEPARTMENT,
            GROUP
        }

        enum class StatusFilter {
            UNCOMPLETED,
            COMPLETED,
            ALL,
        }
    }

    companion object {
        /**
         * Tag passed to logOrReport when reset fails.
         */
        private const val TAG = "TaskSortAndFilterRepository"
    }
}
