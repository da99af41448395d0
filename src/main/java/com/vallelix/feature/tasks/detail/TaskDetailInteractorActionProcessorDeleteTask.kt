/*
 * Passes a DeleteTask action to deleteTask and re-emits, in order, every value of the resulting
 * flow into the collector.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun TaskDetailInteractor.actionProcessorDeleteTask(collector: FlowCollector<Any?>, action: TasksDetailAction.DeleteTask) {
    collector.emitAll(deleteTask(action))
}
