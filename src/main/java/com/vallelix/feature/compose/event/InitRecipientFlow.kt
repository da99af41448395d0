/*
 * Turns each list from the source into an InitRecipientSucceed result through
 * InitRecipientSucceedCollector, whatever the list holds.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class InitRecipientFlow(
    private val source: Flow<List<Unit?>>
) : Flow<ComposeEventResult> {
    override suspend fun collect(collector: FlowCollector<ComposeEventResult>) {
        source.collect(InitRecipientSucceedCollector(collector))
    }
}
