/*
 * Presents an untyped flow as an UpdateStatus-only flow, filtering values as they are collected.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateStatusFilterFlow(private val upstream: Flow<Any>) : Flow<TasksDetailAction.UpdateStatus> {
    override suspend fun collect(collector: FlowCollector<TasksDetailAction.UpdateStatus>) {
        // Each collect call re-collects upstream through a fresh filter.
        upstream.collect(UpdateStatusFilterCollector(collector))
    }
}
