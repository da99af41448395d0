/*
 * Saves draft options through the interactor, forwarding each result to this collector and
 * suspending until that flow completes.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.saveDraftOptionsFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.SaveDraftOptions
) = emitAll(interactor.saveDraftOptions(action))
