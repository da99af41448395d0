/*
 * Filters untyped values down to Init actions, and forwards what the interactor produces for an
 * Init to a shared collector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class InitCollector(
    private val downstream: FlowCollector<ComposeTaskAction.Init>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only Init actions pass; null and other types are dropped.
        if (value is ComposeTaskAction.Init) downstream.emit(value)
    }
}

internal suspend fun ComposeTaskInteractor.collectInit(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.Init
) {
    // Does not return until the flow from subscribeToCreateTaskDetails completes, emitting its
    // values in order.
    collector.emitAll(subscribeToCreateTaskDetails(input))
}
