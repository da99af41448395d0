/*
 * Presents an untyped flow as a SubscribeToDetailData-only flow, filtering during collection.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.feature.tasks.data.TasksDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToDetailDataFilterFlow(private val upstream: Flow<Any>) :
    Flow<TasksDetailAction.SubscribeToDetailData> {
    override suspend fun collect(collector: FlowCollector<TasksDetailAction.SubscribeToDetailData>) {
        // Each collect starts a new upstream collection; matching values keep upstream order.
        upstream.collect(SubscribeToDetailDataFilterCollector(collector))
    }
}
