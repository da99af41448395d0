/*
 * Applies an assignee selection for each upstream criteria value and emits the outcome. The
 * outcome is the result of saving the changed criteria, or Unit after updating the interactor's
 * shared draft criteria.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class NewAssigneeSelectionSecondMapCollector(
    private val collector: FlowCollector<Unit?>,
    private val action: TaskSortAndFilterAction.NewAssigneeSelection,
    private val interactor: TaskSortAndFilterInteractor,
) : FlowCollector<TaskSortAndFilterRepository.TaskSortAndFilterCriteria> {
    override suspend fun emit(value: TaskSortAndFilterRepository.TaskSortAndFilterCriteria) = collector.emit(
        if (action.isApplyImmediately) {
            // Immediate mode edits the upstream criteria; if modifyAssigneeCriteria returns null,
            // nothing is saved and null is emitted.
            TaskSortAndFilterInteractor.modifyAssigneeCriteria(
                action = action,
                interactor = interactor,
                criteria = value,
            )?.let {
                interactor.saveOptions(
                    networkEid = action.networkEid,
                    collectionType = action.collectionType,
                    criteria = it,
                )
            }
        } else {
            // Draft mode ignores the upstream value and edits the current draft instead, storing
            // the result only when it is non-null and emitting null otherwise.
            TaskSortAndFilterInteractor.modifyAssigneeCriteria(
                action = action,
                interactor = interactor,
                criteria = interactor.draftCriteria.value,
            )?.let {
                interactor.draftCriteria.value = it
            }
        },
    )
}
