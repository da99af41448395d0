/*
 * Exposes any flow as a flow of description-changed actions, filtering each upstream value through
 * a DescriptionChangedCollector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DescriptionChangedFlow(
    private val upstream: Flow<*>,
) : Flow<ComposeTaskAction.DescriptionChanged> {
    override suspend fun collect(collector: FlowCollector<ComposeTaskAction.DescriptionChanged>) {
        // A new filtering collector is made for each call, so concurrent subscribers do not share
        // state.
        upstream.collect(DescriptionChangedCollector(collector))
    }
}
