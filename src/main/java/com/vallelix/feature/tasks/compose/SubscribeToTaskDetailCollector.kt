/*
 * Relays subscribeToTaskDetail's flow into the collector, taking the same FetchTaskDetail action
 * type that collectFetchTaskDetail takes.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ComposeTaskInteractor.collectSubscribeToTaskDetail(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.FetchTaskDetail
) {
    collector.emitAll(subscribeToTaskDetail(input))
}
