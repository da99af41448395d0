/*
 * Passes an UndoTaskDuplication action to undoTaskDuplication and re-emits, in order, every value
 * that flow produces into the collector.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun TaskDetailInteractor.actionProcessorUndoTaskDuplication(collector: FlowCollector<Any?>, action: TasksDetailAction.UndoTaskDuplication) {
    collector.emitAll(undoTaskDuplication(action))
}
