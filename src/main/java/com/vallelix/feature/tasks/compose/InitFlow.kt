/*
 * Exposes any flow as a flow of Init actions, filtering each upstream value through an
 * InitCollector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitFlow(
    private val upstream: Flow<*>,
) : Flow<ComposeTaskAction.Init> {
    override suspend fun collect(collector: FlowCollector<ComposeTaskAction.Init>) {
        // Each call builds a new filter and collects the upstream again.
        upstream.collect(InitCollector(collector))
    }
}
