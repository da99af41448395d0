/*
 * Wraps a failure in TaskSortAndFilterResult.Error and emits it to this collector.
 */
package com.vallelix.feature.tasks.sorting

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<TaskSortAndFilterResult>.emitSaveDraftOptionsError(e: Throwable) {
    val errorResult = TaskSortAndFilterResult.Error(e)
    emit(errorResult)
}
