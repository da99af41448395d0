/*
 * Exposes any flow as a flow of title-changed actions by filtering upstream values through a
 * TitleChangedCollector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleChangedFlow(
    private val upstream: Flow<*>,
) : Flow<ComposeTaskAction.TitleChanged> {
    override suspend fun collect(collector: FlowCollector<ComposeTaskAction.TitleChanged>) {
        // Each call collects the upstream again with a new filter.
        upstream.collect(TitleChangedCollector(collector))
    }
}
