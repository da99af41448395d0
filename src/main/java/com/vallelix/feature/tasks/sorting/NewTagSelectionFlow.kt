/*
 * Sends the new tag selection to the interactor and re-emits its results in order to this
 * collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.newTagSelectionFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.NewTagSelection
) = emitAll(interactor.newTagSelection(action))
