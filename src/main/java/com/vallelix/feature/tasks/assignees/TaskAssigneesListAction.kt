/*
 * Requests the assignee list can issue: a subscription to a task's assignees, optionally narrowed
 * to one group, and paged loads of completed or not-completed assignees.
 */
package com.vallelix.feature.tasks.assignees

sealed class TaskAssigneesListAction {
    data class SubscribeToAssignees(val taskEid: String, val filterGroupEid: String?) : TaskAssigneesListAction()
    /**
     * Loads one page starting at offset, with optional group and search filters.
     */
    data class LoadAssigneesCompleted(
        val taskEid: String,
        val isMultipleRecipientsForGroupTask: Boolean,
        val filterGroupEid: String?,
        val offset: Int,
        val searchTerm: String?
    ) : TaskAssigneesListAction()

    data class LoadAssigneesNotCompleted(
        val taskEid: String,
        val isMultipleRecipientsForGroupTask: Boolean,
        val filterGroupEid: String?,
        val offset: Int,
        val searchTerm: String?
    ) : TaskAssigneesListAction()
}
