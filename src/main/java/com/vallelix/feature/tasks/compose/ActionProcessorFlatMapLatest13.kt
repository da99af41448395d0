/*
 * Streams the flow that interactor.taskTypeChanged returns for a TaskTypeChanged action into the
 * supplied collector, preserving emission order.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActionProcessorFlatMapLatest13(private val interactor: ComposeTaskInteractor) :
    suspend (FlowCollector<Any?>, ComposeTaskAction.TaskTypeChanged) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        action: ComposeTaskAction.TaskTypeChanged,
    ) {
        // Suspends until that flow completes, and a failure inside it is thrown from here.
        collector.emitAll(interactor.taskTypeChanged(action))
    }
}
