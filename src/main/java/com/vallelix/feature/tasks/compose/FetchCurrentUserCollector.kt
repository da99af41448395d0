/*
 * Relays each value of the interactor's fetchCurrentUser flow, built from a FetchCurrentUser
 * action, into a collector typed as Any.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ComposeTaskInteractor.collectFetchCurrentUser(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.FetchCurrentUser
) {
    collector.emitAll(fetchCurrentUser(input))
}
