/*
 * A closed set of result values, each carrying the data for one outcome: whether tags are enabled,
 * changed criteria with display names, the state needed to open one of several selection dialogs,
 * a saved criteria, or a failure. Every subtype is an immutable data class, so results compare by
 * value.
 */
package com.vallelix.feature.tasks.sorting

/**
 * Because the class is sealed, a `when` expression over it can be exhaustive, and adding a subtype
 * makes each such expression name the new case.
 */
sealed class TaskSortAndFilterResult {
    data class LoadIsTagsEnabled(val isTagsEnabled: Boolean) : TaskSortAndFilterResult()
    /**
     * Each name is nullable, so this result can carry criteria without a resolved name.
     */
    data class OnOptionsChanged(
        val criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria,
        val firstTagName: String?,
        val firstAuthorName: String?,
        val assigneeName: String?
    ) : TaskSortAndFilterResult()

    data class OpenAuthorFilter(val authorsEidsList: List<String>) : TaskSortAndFilterResult()
    data class OpenDueDateFilterSelection(val dueDateFilters: List<TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter>) : TaskSortAndFilterResult()
    /**
     * The custom filter is nullable, so this result can be built without a custom range.
     */
    data class OpenDueDateFilterSelectionNew(
        val dueDateFilter: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew,
        val dueDateCustomFilter: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterCustom?
    ) : TaskSortAndFilterResult()

    data class OpenSortAndOrderSelection(
        val sorting: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting,
        val order: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order
    ) : TaskSortAndFilterResult()

    data class OpenTagSelection(val tagEidList: List<String>) : TaskSortAndFilterResult()
    data class OpenTaskStatusFilter(val statusFilter: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter) : TaskSortAndFilterResult()
    data class SaveSuccessful(val criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria) : TaskSortAndFilterResult()
    /**
     * Wraps the raw throwable unchanged.
     */
    data class Error(val throwable: Throwable) : TaskSortAndFilterResult()
}
