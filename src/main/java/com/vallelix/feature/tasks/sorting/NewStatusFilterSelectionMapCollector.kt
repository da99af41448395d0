/*
 * Turns each upstream criteria value into one Unit emission after applying a status-filter
 * selection: to the interactor's draft when not applied immediately, otherwise to the incoming
 * value, which is then saved.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class NewStatusFilterSelectionMapCollector<T: TaskSortAndFilterRepository.TaskSortAndFilterCriteria?>(
    private val downstream: FlowCollector<Unit>,
    private val action: TaskSortAndFilterAction.NewStatusFilterSelection,
    private val interactor: TaskSortAndFilterInteractor
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // The draft branch ignores the upstream value and builds on the current draft instead.
        if (!action.isApplyImmediately) {
            // Only the draft criteria change.
            val newCriteria = newStatusFilterSelectionLambda31ModifyCriteria30(
                action,
                interactor.draftCriteria.value
            )
            interactor.draftCriteria.value = newCriteria
        } else {
            // Applied immediately: the modified criteria are saved.
            val newCriteria = newStatusFilterSelectionLambda31ModifyCriteria30(
                action,
                value
            )
            interactor.saveOptions(action.networkEid, action.collectionType, newCriteria)
        }
        downstream.emit(Unit)
    }
}
