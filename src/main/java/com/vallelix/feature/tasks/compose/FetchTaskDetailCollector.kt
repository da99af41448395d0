/*
 * Relays each value of fetchTaskDetail for a FetchTaskDetail action into the collector, suspending
 * until that flow completes.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ComposeTaskInteractor.collectFetchTaskDetail(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.FetchTaskDetail
) {
    collector.emitAll(fetchTaskDetail(input))
}
