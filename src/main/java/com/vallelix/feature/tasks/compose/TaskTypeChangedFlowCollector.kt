/*
 * Checks each incoming value against ComposeTaskAction.TaskTypeChanged and forwards matches
 * downstream, suspending on that emit; nonmatching values and null are dropped.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector

public class TaskTypeChangedFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ComposeTaskAction.TaskTypeChanged) downstream.emit(value)
    }
}
