/*
 * Passes the show-or-hide-completed-tasks choice to the interactor and re-emits each result it
 * produces to this collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<TaskSortAndFilterResult>.showOrHideCompletedTasksFlow(
    interactor: TaskSortAndFilterInteractor,
    action: TaskSortAndFilterAction.ShowOrHideCompletedTasks
) = emitAll(interactor.showOrHideCompletedTasks(action))
