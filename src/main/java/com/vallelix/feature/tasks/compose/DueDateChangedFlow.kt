/*
 * Exposes any flow as a flow of due-date-changed actions, filtering upstream values through a
 * DueDateChangedCollector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DueDateChangedFlow(
    private val upstream: Flow<*>,
) : Flow<ComposeTaskAction.DueDateChanged> {
    override suspend fun collect(collector: FlowCollector<ComposeTaskAction.DueDateChanged>) {
        // Each collect runs the upstream again with a new filter.
        upstream.collect(DueDateChangedCollector(collector))
    }
}
