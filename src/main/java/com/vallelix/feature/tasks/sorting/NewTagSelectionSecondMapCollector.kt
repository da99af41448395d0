/*
 * Applies a tag selection for each upstream criteria value, to the interactor's draft when not
 * applied immediately, otherwise to the incoming value, which is then saved, and emits one Unit
 * afterwards.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class NewTagSelectionSecondMapCollector<T: TaskSortAndFilterRepository.TaskSortAndFilterCriteria?>(
    private val downstream: FlowCollector<Unit>,
    private val action: TaskSortAndFilterAction.NewTagSelection,
    private val interactor: TaskSortAndFilterInteractor
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (!action.isApplyImmediately) {
            // Only the draft criteria change.
            val newCriteria = newTagSelectionLambda5ModifyCriteria(
                action,
                interactor.draftCriteria.value
            )
            interactor.draftCriteria.value = newCriteria
        } else {
            // Applied immediately: the modified criteria are saved.
            val newCriteria = newTagSelectionLambda5ModifyCriteria(
                action,
                value
            )
            // The save is keyed by the action's networkEid and collection type, not by anything in
            // the incoming value.
            interactor.saveOptions(action.networkEid, action.collectionType, newCriteria)
        }
        downstream.emit(Unit)
    }
}
