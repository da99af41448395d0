/*
 * Applies a due-date selection for each upstream value and emits Unit once that is done.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import kotlinx.coroutines.flow.FlowCollector

class DueDateFilterSelectionSaveCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val action: TaskSortAndFilterAction.NewDueDateFilterSelection,
    private val interactor: TaskSortAndFilterInteractor,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Immediate mode changes the incoming criteria and saves them for the action's network and
        // collection type. Draft mode ignores the incoming value and rewrites draftCriteria from
        // its own current value.
        if (action.isApplyImmediately) {
            val modifiedCriteria = modifyDueDateCriteria(action, value as TaskSortAndFilterCriteria)
            interactor.saveOptions(action.networkEid, action.collectionType, modifiedCriteria)
        } else {
            interactor.draftCriteria.value = modifyDueDateCriteria(action, interactor.draftCriteria.value)
        }

        // Not reached if saveOptions throws, so a failed save emits nothing.
        collector.emit(Unit)
    }

}
