/*
 * Maps each criteria value to an OpenTagSelection result that carries a tag eid list, taken from
 * the interactor's draft or from the value itself depending on the action's flag.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

internal class TaskSortAndFilterInteractorLoadSelectedTagsForTagSelectionMap2Collector<T>(
    private val downstream: FlowCollector<Any?>,
    private val action: TaskSortAndFilterAction.OpenTagSelection,
    private val interactor: TaskSortAndFilterInteractor
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast runs even when the draft is used, so every upstream value must be a
        // TaskSortAndFilterCriteria or emit throws.
        val originalCriteria =
            value as com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
        // The draft criteria replace the stored ones while the user is still editing.
        val draft = if (action.useDraftCriteria) {
            // When useDraftCriteria is true, draftCriteria.value must hold a
            // TaskSortAndFilterCriteria here, or the cast throws.
            interactor.draftCriteria.value as com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
        } else {
            originalCriteria
        }
        val openTagSelection = TaskSortAndFilterResult.OpenTagSelection(
            draft.filters.tagEidList
        )
        downstream.emit(openTagSelection)
    }
}
