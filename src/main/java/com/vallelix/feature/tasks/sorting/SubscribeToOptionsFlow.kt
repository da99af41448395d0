/*
 * Subscribes to options via the interactor; each result flows into this collector while that flow
 * stays active.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.subscribeToOptionsFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.SubscribeToOptions
) = emitAll(interactor.subscribeToOptions(action))
