/*
 * Opens tag selection by re-emitting the interactor's flow of currently selected tags loaded for
 * the given action.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.openTagSelectionFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.OpenTagSelection
) = emitAll(interactor.loadSelectedTagsForTagSelection(action))
