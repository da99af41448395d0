/*
 * Narrows a mixed flow to FetchTaskDetail values: each collect re-collects the source through
 * FetchTaskDetailSecondFilterCollector, which drops every other value.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.FetchTaskDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchTaskDetailSecondFilterFlow(
    private val flow: Flow<*>,
) : Flow<FetchTaskDetail> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<FetchTaskDetail>) {
        // The cast is unchecked and erased at runtime, so no type check happens here.
        flow.collect(FetchTaskDetailSecondFilterCollector(collector as FlowCollector<Any>))
    }
}
