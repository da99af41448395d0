/*
 * Passes an UpdateStatus action to updateTaskStatus and re-emits every value of the resulting flow
 * into the collector.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun TaskDetailInteractor.actionProcessorUpdateStatus(collector: FlowCollector<Any?>, action: TasksDetailAction.UpdateStatus) {
    collector.emitAll(updateTaskStatus(action))
}
