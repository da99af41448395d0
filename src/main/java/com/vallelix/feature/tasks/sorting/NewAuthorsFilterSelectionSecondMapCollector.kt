/*
 * Applies an authors-filter selection for each upstream criteria value and emits the outcome
 * downstream. The selection goes either into the interactor's shared draft criteria or into saved
 * options.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class NewAuthorsFilterSelectionSecondMapCollector(
    private val collector: FlowCollector<Unit>,
    private val action: TaskSortAndFilterAction.NewAuthorsFilterSelection,
    private val interactor: TaskSortAndFilterInteractor,
) : FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> {
    override suspend fun emit(value: TaskSortAndFilterRepository.TaskSortAndFilterCriteria) = collector.emit(
        if (!action.isApplyImmediately) {
            // Draft mode ignores the upstream value, overwrites the draft with the edited copy of
            // the current draft and emits Unit.
            interactor.draftCriteria.value = TaskSortAndFilterInteractor.modifyAuthorsFilterCriteria(
                action = action,
                criteria = interactor.draftCriteria.value,
            )
            Unit
        } else {
            // Immediate mode edits the upstream value, saves it and emits what saveOptions
            // returns.
            interactor.saveOptions(
                networkEid = action.networkEid,
                collectionType = action.collectionType,
                criteria = TaskSortAndFilterInteractor.modifyAuthorsFilterCriteria(
                    action = action,
                    criteria = value,
                ),
            )
        },
    )
}
