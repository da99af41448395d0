/*
 * Forwards a value downstream only when it is ComposeTaskAction.LoadTaskPermissions, suspending on
 * that emit; other values and null are discarded.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector

public class LoadTaskPermissionsFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ComposeTaskAction.LoadTaskPermissions) downstream.emit(value)
    }
}
