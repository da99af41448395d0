/*
 * Defines the closed set of sort-and-filter actions for task lists as one sealed hierarchy, so a
 * `when` over TaskSortAndFilterAction can cover every case without an else branch. Most actions
 * carry a tasks collection type and a network id, which together say which criteria set the action
 * refers to. The screen-opening actions carry a draft flag, and the selection actions carry an
 * apply-immediately flag. Loading, saving and clearing draft options are separate actions.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.feature.tasks.data.TaskRepository
import com.vallelix.module.data.model.domain.GroupType

sealed class TaskSortAndFilterAction {
    /**
     * These two toggles carry only a Boolean, with no collection type or network id, unlike the
     * other data-carrying actions.
     */
    data class ShowAssignedByMe(val showAssignedByMe: Boolean) : TaskSortAndFilterAction()
    data class ShowOrHideCompletedTasks(val showCompletedTasks: Boolean) : TaskSortAndFilterAction()
    data class OpenTagSelection(
        val collectionType: TaskRepository.TasksCollectionType,
        val useDraftCriteria: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class OpenTaskStatusFilterScreen(
        val collectionType: TaskRepository.TasksCollectionType,
        val useDraftCriteria: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class OpenDueDateFilterSelection(
        val collectionType: TaskRepository.TasksCollectionType,
        val useDraftCriteria: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class OpenAuthorFilterScreen(
        val collectionType: TaskRepository.TasksCollectionType,
        val useDraftCriteria: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    /**
     * Unlike the other screen-opening actions, this one has no useDraftCriteria flag.
     */
    data class OpenSortAndOrderSelection(
        val collectionType: TaskRepository.TasksCollectionType,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    /**
     * isTrackDraftOnly is the only field that narrows a subscription; the other two fields match
     * those on the other actions.
     */
    data class SubscribeToOptions(
        val collectionType: TaskRepository.TasksCollectionType,
        val isTrackDraftOnly: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class LoadDraftOptions(
        val collectionType: TaskRepository.TasksCollectionType,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class SaveDraftOptions(
        val collectionType: TaskRepository.TasksCollectionType,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class NewStatusFilterSelection(
        val collectionType: TaskRepository.TasksCollectionType,
        val statusFilter: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter,
        val isApplyImmediately: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class NewTagSelection(
        val collectionType: TaskRepository.TasksCollectionType,
        val tagEidList: List<String>,
        val isApplyImmediately: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class NewAuthorsFilterSelection(
        val collectionType: TaskRepository.TasksCollectionType,
        val usersEids: List<String>,
        val isApplyImmediately: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    data class SortOptionsChanged(
        val collectionType: TaskRepository.TasksCollectionType,
        val sortBy: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting,
        val sortOrder: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order,
        val isApplyImmediately: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    /**
     * All three assignee fields are nullable and nothing here requires any particular one of them
     * to be set.
     */
    data class NewAssigneeSelection(
        val collectionType: TaskRepository.TasksCollectionType,
        val userEid: String?,
        val groupEid: String?,
        val groupType: GroupType?,
        val isApplyImmediately: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    /**
     * The three due-date fields are all nullable and independent, so any combination can be built,
     * including all three null.
     */
    data class NewDueDateFilterSelection(
        val collectionType: TaskRepository.TasksCollectionType,
        val dueDateFilters: List<TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter>?,
        val dueDateFilter: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew?,
        val dueDateCustomFilter: TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterCustom?,
        val isApplyImmediately: Boolean,
        val networkEid: String
    ) : TaskSortAndFilterAction()
    /**
     * These two are data objects: single instances with generated equality and toString, for
     * actions that need no arguments.
     */
    data object ClearDraftFilters : TaskSortAndFilterAction()
    data object LoadIsTagsEnabled : TaskSortAndFilterAction()
}
