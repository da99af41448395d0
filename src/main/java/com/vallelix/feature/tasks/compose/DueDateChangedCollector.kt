/*
 * Filters untyped values down to due-date-changed actions, and forwards the interactor's results
 * for one such action to a shared collector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DueDateChangedCollector(
    private val downstream: FlowCollector<ComposeTaskAction.DueDateChanged>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only due-date-changed actions pass; null and other types are dropped.
        if (value is ComposeTaskAction.DueDateChanged) downstream.emit(value)
    }
}

internal suspend fun ComposeTaskInteractor.collectDueDateChanged(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.DueDateChanged
) {
    // Returns only after the dueDateChanged flow completes; its values go out in order as Any.
    collector.emitAll(dueDateChanged(input))
}
