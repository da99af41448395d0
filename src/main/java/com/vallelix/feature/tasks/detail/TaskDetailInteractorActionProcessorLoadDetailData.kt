/*
 * Passes a LoadDetailData action to loadTaskDetail and re-emits each value of the resulting flow,
 * suspending until that flow completes.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun TaskDetailInteractor.actionProcessorLoadDetailData(collector: FlowCollector<Any?>, action: TasksDetailAction.LoadDetailData) {
    collector.emitAll(loadTaskDetail(action))
}
