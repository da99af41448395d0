/*
 * Relays fetchUser's flow for a FetchUser action into the collector; any exception from that flow
 * propagates to the caller.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ComposeTaskInteractor.collectFetchUser(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.FetchUser
) {
    collector.emitAll(fetchUser(input))
}
