/*
 * Suspend function object that combines the current feature toggles with the selected criteria and
 * produces the due date filter result.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

// Builds the due date filter result, in the redesigned form when that feature toggle is on
internal class TaskSortAndFilterInteractorLoadSelectedDueDateFiltersLambda(
        private val action: TaskSortAndFilterAction.OpenDueDateFilterSelection,
        private val interactor: TaskSortAndFilterInteractor
) : suspend (FeatureToggleModel, TaskSortAndFilterRepository.TaskSortAndFilterCriteria) -> TaskSortAndFilterResult {
    override suspend fun invoke(featureToggles: FeatureToggleModel, criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria): TaskSortAndFilterResult {
        // When the action asks for it, draft criteria from the interactor replace the passed
        // criteria, and the draft is read on every call.
        val criteriaToUse = if (action.useDraftCriteria) interactor.draftCriteria.value else criteria
        // The redesign toggle picks the result shape: the new result takes the single due date
        // filter plus the custom filter, and the old one takes the filter list.
        return if (featureToggles.taskFiltersAndTabsRedesign) TaskSortAndFilterResult.OpenDueDateFilterSelectionNew((criteriaToUse as TaskSortAndFilterRepository.TaskSortAndFilterCriteria).filters.dueDateFilter, criteriaToUse.filters.dueDateCustomFilter) else TaskSortAndFilterResult.OpenDueDateFilterSelection((criteriaToUse as TaskSortAndFilterRepository.TaskSortAndFilterCriteria).filters.dueDateFilterList)
    }
}
