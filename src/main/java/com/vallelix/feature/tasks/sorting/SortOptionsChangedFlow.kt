/*
 * Forwards the changed sort options to the interactor and streams back each result it emits, until
 * completion.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.sortOptionsChangedFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.SortOptionsChanged
) = emitAll(interactor.sortOptionsChanged(action))
