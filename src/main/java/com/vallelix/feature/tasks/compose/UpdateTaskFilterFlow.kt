/*
 * Narrows a mixed flow to UpdateTask values: each collect re-collects the source through
 * UpdateTaskFilterCollector, which drops every other value.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction.UpdateTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateTaskFilterFlow(
    private val flow: Flow<*>,
) : Flow<UpdateTask> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<UpdateTask>) {
        // The cast is unchecked and erased at runtime, so no type check happens here.
        flow.collect(UpdateTaskFilterCollector(collector as FlowCollector<Any>))
    }
}
