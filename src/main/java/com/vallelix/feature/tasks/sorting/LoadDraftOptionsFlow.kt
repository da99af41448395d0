/*
 * Passes the load-draft-options action to the interactor and re-emits each result it yields, in
 * order, downstream.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.loadDraftOptionsFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.LoadDraftOptions
) = emitAll(interactor.loadDraftOptions(action))
