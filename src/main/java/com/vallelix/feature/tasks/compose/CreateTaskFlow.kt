/*
 * Restricts an upstream action flow to ComposeTaskAction.CreateTask values by wrapping each
 * collector in a CreateTaskFlowCollector filter.
 */
package com.vallelix.feature.tasks.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CreateTaskFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CreateTaskFlowCollector(collector))
    }
}
