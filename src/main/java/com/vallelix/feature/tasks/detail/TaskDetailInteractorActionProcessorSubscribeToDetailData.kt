/*
 * Passes a SubscribeToDetailData action to subscribeToDetailData and re-emits its values; emitAll
 * suspends until that flow completes, so a long-lived subscription keeps this call suspended.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun TaskDetailInteractor.actionProcessorSubscribeToDetailData(
    collector: FlowCollector<Any?>,
    action: TasksDetailAction.SubscribeToDetailData
) {
    collector.emitAll(subscribeToDetailData(action))
}
