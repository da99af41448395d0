/*
 * Sends the new authors selection to the interactor and re-emits each result here until that flow
 * ends.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.newAuthorsFilterSelectionFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.NewAuthorsFilterSelection
) = emitAll(interactor.newAuthorsFilterSelection(action))
