/*
 * Passes only ComposeTaskAction.CreateTask values downstream; any other value, including null, is
 * dropped without an emit, so the downstream collector never sees it.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector

public class CreateTaskFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ComposeTaskAction.CreateTask) downstream.emit(value)
    }
}
