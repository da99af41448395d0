/*
 * Streams interactor.loadCreateTaskPermissions() into the supplied collector whenever this is
 * invoked with a LoadTaskPermissions action.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActionProcessorFlatMapLatest11(private val interactor: ComposeTaskInteractor) :
    suspend (FlowCollector<Any?>, ComposeTaskAction.LoadTaskPermissions) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        action: ComposeTaskAction.LoadTaskPermissions,
    ) {
        // A fresh flow is requested from the interactor on every invocation, and the call suspends
        // until it completes.
        collector.emitAll(interactor.loadCreateTaskPermissions())
    }
}
