/*
 * Applies a SortOptionsChanged action to each criteria value arriving from upstream, then emits
 * Unit downstream.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

class SortOptionsChangedSaveCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val action: TaskSortAndFilterAction.SortOptionsChanged,
    private val interactor: TaskSortAndFilterInteractor
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val criteria = value as TaskSortAndFilterRepository.TaskSortAndFilterCriteria
        // When applying immediately, the incoming criteria are modified and saved; otherwise the
        // incoming value is ignored and the current draft is modified instead.
        if (action.isApplyImmediately) {
            val modifiedOptions = TaskSortAndFilterInteractor.modifyCriteria(action, criteria)
            interactor.saveOptions(action.networkEid, action.collectionType, modifiedOptions)
        } else {
            interactor.draftCriteria.value = TaskSortAndFilterInteractor.modifyCriteria(
                action,
                interactor.draftCriteria.value
            )
        }
        // Unit is emitted only after the save or draft update returns, so downstream sees each
        // tick after its change.
        collector.emit(Unit)
    }
}
