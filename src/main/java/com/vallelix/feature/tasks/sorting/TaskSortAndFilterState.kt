/*
 * Holds one snapshot of sort-and-filter UI data: the current criteria, which may be null, values
 * wrapped in OneShot for saving, errors and each selection to open, and plain labels and flags.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

/**
 * The delegate is built in the constructor, so each instance, including every copy(), gets a fresh
 * UiStateWithIdDelegate that equals() ignores.
 */
data class TaskSortAndFilterState(
    val criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria?,
    val saveSuccessful: OneShot<TaskSortAndFilterRepository.TaskSortAndFilterCriteria>,
    val openTagSelection: OneShot<List<String>>,
    val openDueDateFilterSelection: OneShot<List<TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter>>,
    val openDueDateFilterSelectionNew: OneShot<Pair<TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew, Array<String>?>>,
    val openAuthorFilterSelection: OneShot<List<String>>,
    val openTaskStatusFilterSelection: OneShot<TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter>,
    val openSortAndOrderSelection: OneShot<Pair<TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting, TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order>>,
    val error: OneShot<Throwable?>,
    val showClearFiltersButton: Boolean,
    val authorsLabel: String,
    val assigneeLabel: String,
    val tagsLabel: String,
    val isTagsEnabled: Boolean
) : UiStateWithId by UiStateWithIdDelegate()
