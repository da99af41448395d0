/*
 * Implements a suspend function of a collector and a CreateTask action that streams
 * interactor.createTask(task) into that collector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ActionProcessorFlatMapLatest1(private val interactor: ComposeTaskInteractor) :
    suspend (FlowCollector<Any?>, ComposeTaskAction.CreateTask) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        task: ComposeTaskAction.CreateTask,
    ) {
        // The interactor is called anew on each invocation, and failures from its flow propagate
        // to the caller.
        collector.emitAll(interactor.createTask(task))
    }
}
