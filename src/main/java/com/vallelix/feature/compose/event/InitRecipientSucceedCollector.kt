/*
 * Turns every emitted list, empty or not, into the InitRecipientSucceed result for the downstream
 * collector.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.FlowCollector

internal class InitRecipientSucceedCollector (
    private val collector: FlowCollector<ComposeEventResult>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        collector.emit(ComposeEventResult.InitRecipientSucceed)
    }
}
