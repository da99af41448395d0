/*
 * Filters an upstream flow to ComposeTaskAction.RecipientChanged values by collecting it through a
 * new RecipientChangedFlowCollector each time.
 */
package com.vallelix.feature.tasks.compose

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RecipientChangedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(RecipientChangedFlowCollector(collector))
    }
}
