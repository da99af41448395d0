/*
 * Presents an untyped flow as a LoadDetailData-only flow, filtering values as they are collected.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadDetailDataFilterFlow(private val upstream: Flow<Any>) :
    Flow<TasksDetailAction.LoadDetailData> {
    override suspend fun collect(collector: FlowCollector<TasksDetailAction.LoadDetailData>) {
        // Upstream is collected anew for each collector, preserving emission order.
        upstream.collect(LoadDetailDataFilterCollector(collector))
    }
}
