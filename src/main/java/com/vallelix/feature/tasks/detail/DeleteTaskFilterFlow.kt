/*
 * Exposes an untyped flow as a DeleteTask-only flow by filtering during collection.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteTaskFilterFlow(private val upstream: Flow<Any>) : Flow<TasksDetailAction.DeleteTask> {
    override suspend fun collect(collector: FlowCollector<TasksDetailAction.DeleteTask>) {
        // Every collect re-collects upstream through a new filtering collector.
        upstream.collect(DeleteTaskFilterCollector(collector))
    }
}
